// Stand-in for ExoPlayer 2.10's UI, which is not served here: a plain container for the playback
// controls. Put inside a PlayerView, it is shown and hidden by that view.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayerControlView extends FrameLayout {
    /** Told View.VISIBLE or View.GONE when the controls show or hide. */
    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
