/*
 * Dagger factory for FavoritesPresenter: get pulls the DAO from its provider at call time and
 * builds through PresenterModule, giving a new presenter per call. The static proxy serves callers
 * that already hold a DAO. Both paths throw NullPointerException with the given message if the
 * module returns null.
 */
package mobi.quasatec.ui.presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.quasatec.data.FavoritesDao;

@SuppressWarnings("all")
public final class ProvideFavoritesPresenterFactory implements Factory<FavoritesPresenter> {
  private final PresenterModule module;
  private final Provider<FavoritesDao> favoritesRepositoryProvider;

  public ProvideFavoritesPresenterFactory(
      PresenterModule module,
      Provider<FavoritesDao> favoritesRepositoryProvider) {
    this.module = module;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
  }

  @Override
  public FavoritesPresenter get() {
    // The provider is read on each get rather than once in the constructor, so the DAO is resolved
    // at injection time.
    return Preconditions.checkNotNull(
        module.provideFavoritesPresenter(favoritesRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link PresenterModule#provideFavoritesPresenter(FavoritesDao)}. */
  public static FavoritesPresenter proxyProvideFavoritesPresenter(
      PresenterModule instance,
      FavoritesDao favoritesRepository) {
    return Preconditions.checkNotNull(
        instance.provideFavoritesPresenter(favoritesRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
