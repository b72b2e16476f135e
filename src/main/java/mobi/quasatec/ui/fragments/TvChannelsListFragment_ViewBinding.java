/*
 * Binds the TV channel grid and progress bar of an inflated view into TvChannelsListFragment's
 * fields, and clears them again when unbound.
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

public class TvChannelsListFragment_ViewBinding implements Unbinder {
  private TvChannelsListFragment target;

  @UiThread
  public TvChannelsListFragment_ViewBinding(TvChannelsListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the layout lacks
    // that id or the view has another type.
    target.mTvChannels = Utils.findRequiredViewAsType(source, R.id.tv_channels, "field 'mTvChannels'", GridView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvChannelsListFragment target = this.target;
    // A second unbind throws, since the first clears the target; nulling the fields keeps the
    // retained fragment from holding views of a destroyed layout.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChannels = null;
    target.mProgressBar = null;
  }
}
