/*
 * Dagger factory that hands out a MovieWatchChecker built by ProvidersModule over the favorites
 * DAO. Each get() takes the DAO from its provider and goes through provideMovieWatchChecker.
 */
package mobi.quasatec.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.quasatec.data.FavoritesDao;

@SuppressWarnings("all")
public final class MovieWatchCheckerFactory implements Factory<MovieWatchChecker> {
  private final ProvidersModule module;

  private final Provider<FavoritesDao> storeProvider;

  public MovieWatchCheckerFactory(ProvidersModule module, Provider<FavoritesDao> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public MovieWatchChecker get() {
    return provideMovieWatchChecker(module, storeProvider.get());
  }

  public static MovieWatchChecker provideMovieWatchChecker(ProvidersModule instance,
      FavoritesDao store) {
    // Rejects a null from the module with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideMovieWatchChecker(store), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MovieWatchCheckerFactory create(ProvidersModule module,
      Provider<FavoritesDao> storeProvider) {
    return new MovieWatchCheckerFactory(module, storeProvider);
  }
}
