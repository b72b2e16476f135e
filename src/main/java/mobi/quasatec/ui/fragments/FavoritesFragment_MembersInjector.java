package mobi.quasatec.ui.fragments;

import b.e.a.t;

import c.b_2;

import mobi.quasatec.ui.presenter.FavoritesPresenter;

/**
 * Sets the fragment's injectable fields directly, so they must not be private.
 */
public final class FavoritesFragment_MembersInjector implements b_2<FavoritesFragment> {
  public static void injectPresenter(FavoritesFragment instance,
      FavoritesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectImageLoader(FavoritesFragment instance, t imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
