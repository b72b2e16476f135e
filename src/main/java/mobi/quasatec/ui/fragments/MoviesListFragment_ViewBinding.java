/*
 * Assigns the fragment's grid and progress bar fields from its layout by id, and fails if either
 * is absent or has the wrong type. unbind nulls them again so the fragment drops the destroyed
 * views.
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

public class MoviesListFragment_ViewBinding implements Unbinder {
  private MoviesListFragment target;

  @UiThread
  public MoviesListFragment_ViewBinding(MoviesListFragment target, View source) {
    this.target = target;

    target.mMovies = Utils.findRequiredViewAsType(source, R.id.movies, "field 'mMovies'", GridView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, android.R.id.progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoviesListFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMovies = null;
    target.mProgressBar = null;
  }
}
