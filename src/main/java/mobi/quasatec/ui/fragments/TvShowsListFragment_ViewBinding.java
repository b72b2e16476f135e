/*
 * Binds the TV show grid and progress bar of an inflated view into TvShowsListFragment's fields,
 * then clears them once on unbind.
 */
package mobi.quasatec.ui.fragments;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.cinema.R;

public class TvShowsListFragment_ViewBinding implements Unbinder {
  private TvShowsListFragment target;

  @UiThread
  public TvShowsListFragment_ViewBinding(TvShowsListFragment target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the layout lacks that id or the view has another type.
    target.mTvShows = Utils.findRequiredViewAsType(source, R.id.tv_shows, "field 'mTvShows'", GridView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvShowsListFragment target = this.target;
    // Unbinding twice throws; clearing the fields lets the destroyed layout be released while the
    // retained fragment lives on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShows = null;
    target.mProgressBar = null;
  }
}
