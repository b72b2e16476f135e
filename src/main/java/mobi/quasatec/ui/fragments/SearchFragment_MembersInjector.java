/*
 * Sets a SearchFragment's Picasso image loader and search presenter by assigning each one directly
 * to the fragment's package-visible field.
 */
package mobi.quasatec.ui.fragments;

import com.squareup.picasso.Picasso;

import mobi.quasatec.ui.presenter.SearchMoviePresenter;

public final class SearchFragment_MembersInjector {
  public static void injectImageLoader(SearchFragment instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectPresenter(SearchFragment instance, SearchMoviePresenter presenter) {
    instance.presenter = presenter;
  }
}
