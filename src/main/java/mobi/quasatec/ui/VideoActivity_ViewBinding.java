/*
 * Binds the VideoActivity content container to its FrameLayout in source and clears it again on
 * unbind; a missing or mistyped view fails in the constructor.
 */
package mobi.quasatec.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.cinema.R;

public class VideoActivity_ViewBinding implements Unbinder {
    private VideoActivity target;

    @UiThread
    public VideoActivity_ViewBinding(VideoActivity target, View source) {
        this.target = target;
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoActivity target = this.target;
        // Reached by a second unbind, since the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mContent = null;
    }
}
