/*
 * Assigns the fragment's three view fields from the inflated layout by id and nulls them again on
 * unbind. Construction fails if a required id is absent or has the wrong type.
 */
package mobi.quasatec.ui.fragments;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobi.cinema.R;

public class FavoritesFragment_ViewBinding implements Unbinder {
  private FavoritesFragment target;

  @UiThread
  public FavoritesFragment_ViewBinding(FavoritesFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the failure message for a missing or mistyped view.
    target.mFavoritesEmptyMessage = Utils.findRequiredViewAsType(source, R.id.favorites_empty_message, "field 'mFavoritesEmptyMessage'", TextView.class);
    target.mMovies = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'mMovies'", GridView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw instead of running again.
    this.target = null;

    target.mFavoritesEmptyMessage = null;
    target.mMovies = null;
    target.mProgressBar = null;
  }
}
