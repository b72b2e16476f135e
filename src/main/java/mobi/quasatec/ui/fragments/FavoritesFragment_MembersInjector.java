/*
 * Assigns a FavoritesFragment's presenter and Picasso image loader by writing straight into its
 * fields, so those fields cannot be private.
 */
package mobi.quasatec.ui.fragments;

import com.squareup.picasso.Picasso;

import mobi.quasatec.ui.presenter.FavoritesPresenter;

public final class FavoritesFragment_MembersInjector {
  public static void injectPresenter(FavoritesFragment instance,
      FavoritesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectImageLoader(FavoritesFragment instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
