package mobi.quasatec.ui.fragments;

import b.e.a.t;

import c.b_2;

import mobi.quasatec.model.Movie;
import mobi.quasatec.ui.presenter.PagedPresenter;

/**
 * Writes the shows fragment's loader and paginator into its fields.
 */
public final class TvShowsListFragment_MembersInjector implements b_2<TvShowsListFragment> {
  public static void injectImageLoader(TvShowsListFragment instance, t imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectPaginator(TvShowsListFragment instance,
      PagedPresenter<Movie> paginator) {
    instance.paginator = paginator;
  }
}
