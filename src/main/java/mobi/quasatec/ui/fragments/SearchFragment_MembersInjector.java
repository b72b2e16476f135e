package mobi.quasatec.ui.fragments;

import b.e.a.t;

import c.b_2;

import mobi.quasatec.ui.presenter.SearchMoviePresenter;

/**
 * Writes image loader and presenter into the search fragment's fields.
 */
public final class SearchFragment_MembersInjector implements b_2<SearchFragment> {
  public static void injectImageLoader(SearchFragment instance, t imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * The search presenter goes into the field named presenter.
   */
  public static void injectPaginator(SearchFragment instance, SearchMoviePresenter paginator) {
    instance.presenter = paginator;
  }
}
