/*
 * Writes the Picasso image loader and the movie paging presenter directly into a
 * MoviesListFragment's fields; each static method sets one field, returns nothing and does no null
 * check.
 */
package mobi.quasatec.ui.fragments;

import com.squareup.picasso.Picasso;

import mobi.quasatec.model.Movie;
import mobi.quasatec.ui.presenter.PagedPresenter;

public final class MoviesListFragment_MembersInjector {
  public static void injectImageLoader(MoviesListFragment instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * The presenter is stored in the fragment's field named presenter.
   */
  public static void injectPresenter(MoviesListFragment instance,
      PagedPresenter<Movie> presenter) {
    instance.presenter = presenter;
  }
}
