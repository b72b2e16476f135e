package mobi.quasatec.ui.fragments;

import b.e.a.t;

import c.b_2;

import mobi.quasatec.model.Movie;
import mobi.quasatec.ui.presenter.PagedPresenter;

/**
 * Sets the fragment's image loader and presenter fields directly.
 */
public final class MoviesListFragment_MembersInjector implements b_2<MoviesListFragment> {
  public static void injectImageLoader(MoviesListFragment instance, t imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * The paginator is stored in the fragment's field named presenter.
   */
  public static void injectPaginator(MoviesListFragment instance,
      PagedPresenter<Movie> paginator) {
    instance.presenter = paginator;
  }
}
