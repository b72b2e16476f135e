// Stand-in for ExoPlayer 2.10's UI, which is not served here. It draws no video and no buffering
// indicator. It holds the player and shows the controls (its PlayerControlView child, when the
// layout has one) on a touch or key, hides them again after five seconds or on the next touch,
// and tells the visibility listener. A play/pause key toggles playback, preparing it again through
// the playback preparer when the player is idle.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdsLoader;

public class PlayerView extends FrameLayout implements AdsLoader.AdViewProvider {
    public static final int SHOW_BUFFERING_WHEN_PLAYING = 1;
    private static final long CONTROLLER_TIMEOUT_MS = 5000;

    private final Runnable hideController = () -> setControllerVisible(false);
    private Player player;
    private PlaybackPreparer playbackPreparer;
    private PlayerControlView.VisibilityListener controllerVisibilityListener;
    private PlayerControlView controller;
    private boolean controllerVisible = true;
    private int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof PlayerControlView) {
                controller = (PlayerControlView) getChildAt(i);
            }
        }
    }

    public void setPlayer(Player player) {
        this.player = player;
        if (player != null) {
            setControllerVisible(true);
        }
    }

    public void setPlaybackPreparer(PlaybackPreparer playbackPreparer) {
        this.playbackPreparer = playbackPreparer;
    }

    public void setControllerVisibilityListener(PlayerControlView.VisibilityListener listener) {
        this.controllerVisibilityListener = listener;
    }

    /** Never called back: the video's aspect ratio is not known here. */
    public void setAspectRatioListener(AspectRatioFrameLayout.AspectRatioListener listener) {
    }

    /** No buffering indicator is drawn here. */
    public void setShowBuffering(int showBuffering) {
    }

    /**
     * Only stored here; ExoPlayer applies the mode to the video frame's layout.
     */
    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public int getResizeMode() {
        return resizeMode;
    }

    @Override
    public View[] getAdOverlayViews() {
        return controller == null ? new View[0] : new View[]{controller};
    }

    /** No video surface to resume or pause here. */
    public void onResume() {
    }

    public void onPause() {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (player == null) {
            return super.dispatchKeyEvent(event);
        }
        int code = event.getKeyCode();
        boolean handled;
        // Only play/pause is handled here; ExoPlayer's controls also take fast-forward, rewind,
        // play and pause keys.
        if (code == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                togglePlayback();
            }
            handled = true;
        } else {
            // While the controls are hidden, a D-pad key only shows them.
            boolean dpad = code == KeyEvent.KEYCODE_DPAD_UP || code == KeyEvent.KEYCODE_DPAD_DOWN
                    || code == KeyEvent.KEYCODE_DPAD_LEFT || code == KeyEvent.KEYCODE_DPAD_RIGHT
                    || code == KeyEvent.KEYCODE_DPAD_CENTER;
            handled = (dpad && !controllerVisible) || super.dispatchKeyEvent(event);
        }
        if (handled) {
            setControllerVisible(true);
        }
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (player == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            setControllerVisible(!controllerVisible);
        }
        return true;
    }

    private void togglePlayback() {
        boolean idle = player.getPlaybackState() == Player.STATE_IDLE;
        if (idle && playbackPreparer != null) {
            playbackPreparer.preparePlayback();
        }
        player.setPlayWhenReady(idle || !player.getPlayWhenReady());
    }

    private void setControllerVisible(boolean visible) {
        removeCallbacks(hideController);
        if (visible) {
            postDelayed(hideController, CONTROLLER_TIMEOUT_MS);
        }
        if (controller != null) {
            controller.setVisibility(visible ? VISIBLE : GONE);
        }
        if (controllerVisible != visible) {
            controllerVisible = visible;
            if (controllerVisibilityListener != null) {
                controllerVisibilityListener.onVisibilityChange(visible ? VISIBLE : GONE);
            }
        }
    }
}
