package mobi.quasatec.di;

import c.c.b_2;
import c.c.c_2;

import d.a.a_2;

import mobi.quasatec.data.FavoritesDao;

/**
 * Provider that asks ProvidersModule for a MovieWatchChecker, pulling the FavoritesDao from its
 * provider on every get().
 */
@SuppressWarnings("all")
public final class MovieWatchCheckerFactory implements b_2<MovieWatchChecker> {
  private final ProvidersModule module;

  private final a_2<FavoritesDao> storeProvider;

  public MovieWatchCheckerFactory(ProvidersModule module, a_2<FavoritesDao> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public MovieWatchChecker get() {
    return provideMovieWatchChecker(module, storeProvider.get());
  }

  public static MovieWatchChecker provideMovieWatchChecker(ProvidersModule instance,
      FavoritesDao store) {
    // A null from the module method is rejected here with this message instead of being handed on.
    return c_2.a(instance.provideMovieWatchChecker(store), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MovieWatchCheckerFactory create(ProvidersModule module,
      a_2<FavoritesDao> storeProvider) {
    return new MovieWatchCheckerFactory(module, storeProvider);
  }
}
