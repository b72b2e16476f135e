package mobi.quasatec.ui.analytics;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.material.navigation.NavigationView;

import catalogue.CatalogueServer;
import mobi.cinema.R;
import mobi.quasatec.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's events reach FlurryAgent, which ZonaApplication has made live. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFlurryAgent.class)
public class FlurryAnalyticsTrackerTest {
    @Test
    public void drawerChoiceIsRecordedByFlurry() throws Exception {
        CatalogueServer server = StartApp.serveCatalogue();
        try {
            Activity activity = StartApp.launch();
            NavigationView drawer = activity.findViewById(R.id.navigation_view);
            drawer.getMenu().performIdentifierAction(R.id.drawer_tv_shows, 0);
            assertTrue(ShadowFlurryAgent.logged.toString(),
                    ShadowFlurryAgent.logged.contains("Chose tv series list: kFlurryEventRecorded"));
        } finally {
            server.stop();
        }
    }
}
