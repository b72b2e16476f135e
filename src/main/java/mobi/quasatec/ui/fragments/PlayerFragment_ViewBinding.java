/*
 * Copies the player view and aspect button from the inflated layout into the fragment's fields,
 * failing if either id is missing or has the wrong type; unbind clears them.
 */
package mobi.quasatec.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

import mobi.cinema.R;
import mobi.quasatec.ui.controls.AspectButton;

public class PlayerFragment_ViewBinding implements Unbinder {
    private PlayerFragment fragment;

    @UiThread
    public PlayerFragment_ViewBinding(PlayerFragment target, View source) {
        this.fragment = target;
        target.playerView = Utils.findRequiredViewAsType(source, R.id.player_view,
                "field 'playerView'", PlayerView.class);
        target.exoAspect = Utils.findRequiredViewAsType(source, R.id.exo_aspect,
                "field 'exoAspect'", AspectButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayerFragment target = this.fragment;
        // A second unbind throws, because the fragment reference is dropped on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        target.playerView = null;
        target.exoAspect = null;
    }
}
