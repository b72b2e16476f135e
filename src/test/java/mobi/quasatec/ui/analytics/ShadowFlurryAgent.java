package mobi.quasatec.ui.analytics;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEventRecordStatus;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/** Lets a test see the events logged to FlurryAgent, each with the status the real agent gave it. */
@Implements(FlurryAgent.class)
public class ShadowFlurryAgent {
    static final List<String> logged = new ArrayList<>();

    @Implementation
    protected static FlurryEventRecordStatus logEvent(String name) {
        FlurryEventRecordStatus status = reflector(Real.class).logEvent(name);
        logged.add(name + ": " + status);
        return status;
    }

    @Resetter
    public static void reset() {
        logged.clear();
    }

    @ForType(FlurryAgent.class)
    interface Real {
        @Static
        @Direct
        FlurryEventRecordStatus logEvent(String name);
    }
}
