/*
 * Binds the six view fields of the main screen and clears them again. The constructor looks up
 * each id in the given root view with a typed, required lookup that names the field in its error,
 * and stores the activity so that unbind can later null the same fields.
 */
package mobi.quasatec.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

import mobi.cinema.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity activity;

  @UiThread
  public MainActivity_ViewBinding(MainActivity activity, View source) {
    this.activity = activity;

    activity.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    activity.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    activity.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
    activity.mProgressBarControl = Utils.findRequiredViewAsType(source, R.id.progress_bar_control, "field 'mProgressBarControl'", FrameLayout.class);
    activity.mDownloadProgressBar = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'mDownloadProgressBar'", ProgressBar.class);
    activity.mDownloadPercentText = Utils.findRequiredViewAsType(source, R.id.download_percent, "field 'mDownloadPercentText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first call clears the activity reference; after
    // unbinding, the activity holds no references to these views.
    MainActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mDrawerLayout = null;
    activity.mToolbar = null;
    activity.mNavigationView = null;
    activity.mProgressBarControl = null;
    activity.mDownloadProgressBar = null;
    activity.mDownloadPercentText = null;
  }
}
