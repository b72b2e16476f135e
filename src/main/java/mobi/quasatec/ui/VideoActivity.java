/*
 * Full-screen video host that creates or reuses a tagged PlayerFragment from the intent's link id
 * or tv link and forwards key presses to it. Player control visibility drives the chrome: when the
 * controls appear, the system bars return and the action bar follows 300 ms later. When the
 * controls go, the action bar hides and the bars hide 300 ms later. Each of these steps cancels
 * the opposite pending runnable on the shared Handler, so a quick toggle does not leave a mixed
 * state.
 */
package mobi.quasatec.ui;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ui.PlayerControlView;

import mobi.cinema.R;
import mobi.quasatec.ui.fragments.PlayerFragment;

public class VideoActivity extends AppCompatActivity implements PlayerControlView.VisibilityListener {
    @BindView(R.id.content_container)
    FrameLayout mContent;
    private final Runnable hideActionBarRunnable = new Runnable() {
        @Override
        public void run() {
            VideoActivity.this.hideActionBar();
        }
    };
    private final Runnable showActionBarRunnable = new Runnable() {
        @Override
        public void run() {
            ActionBar ab = VideoActivity.this.getSupportActionBar();
            if (ab != null) {
                ab.show();
            }
        }
    };
    private final Runnable hideSystemUiRunnable = new Runnable() {
        @Override
        @SuppressLint({"InlinedApi"})
        public void run() {
            // Immersive sticky fullscreen: hides status and navigation bars
            VideoActivity.this.mContent.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    };
    /**
     * Created with the activity on the main thread, so all three runnables run there and may touch
     * views.
     */
    private final Handler handler = new Handler();
    private final View.OnTouchListener delayHideTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Each touch pushes the action bar hide back to 3000 ms from now, and returning false
            // leaves the touch for the view's own handling.
            VideoActivity.this.scheduleHide(3000);
            return false;
        }
    };
    private long linkId;
    private String tvLink;

    private void scheduleHide(int delay) {
        // Removing first keeps at most one hide pending, so repeated calls restart the delay
        // instead of stacking hides.
        this.handler.removeCallbacks(this.hideActionBarRunnable);
        this.handler.postDelayed(this.hideActionBarRunnable, delay);
    }

    private void hideActionBar() {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.hide();
        }
        // Cancels a pending show so the bar cannot reappear after this hide; the bar hides now and
        // the system UI 300 ms later.
        this.handler.removeCallbacks(this.showActionBarRunnable);
        this.handler.postDelayed(this.hideSystemUiRunnable, 300L);
    }

    @SuppressLint({"InlinedApi"})
    private void showSystemUi() {
        // Layout as if fullscreen while the system bars are shown
        this.mContent.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        // Cancels a pending immersive hide so it cannot undo the bars that were just shown.
        this.handler.removeCallbacks(this.hideSystemUiRunnable);
        this.handler.postDelayed(this.showActionBarRunnable, 300L);
    }

    @Override
    public void onVisibilityChange(int visibility) {
        // Controls shown means the bars are shown, any other value hides them.
        if (visibility == View.VISIBLE) {
            showSystemUi();
        } else {
            hideActionBar();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        PlayerFragment fragment = (PlayerFragment) getSupportFragmentManager().findFragmentByTag("PlayerFragment");
        // The fragment found by its tag gets the key first; normal dispatch runs only if the
        // fragment is absent or returns false.
        return (fragment != null && fragment.dispatchKey(event)) || super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API 18 the screen is forced to landscape.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        // A missing extra reads as 0, which the check below treats as having no link id.
        this.linkId = getIntent().getLongExtra("zona.mobi.link_id", 0L);
        this.tvLink = getIntent().getStringExtra("zona.mobi.tv_link");
        // After a configuration change the fragment manager may already hold the fragment under
        // its tag, in which case no new one is created.
        PlayerFragment playerFragment = (PlayerFragment) getSupportFragmentManager().findFragmentByTag("PlayerFragment");
        if (playerFragment == null) {
            // A positive link id wins over a tv link when both extras are present; with neither,
            // the activity cannot start.
            if (this.linkId > 0) {
                playerFragment = PlayerFragment.newInstance(this.linkId);
            } else if (this.tvLink != null) {
                playerFragment = PlayerFragment.newTvInstance(this.tvLink);
            } else {
                throw new IllegalArgumentException("No link_id or tv_link args found");
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.content_container, playerFragment, "PlayerFragment").commit();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }
}
