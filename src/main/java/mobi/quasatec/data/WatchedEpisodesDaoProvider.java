/*
 * Adapts DbModule.provideWatchedEpisodesDao to Dagger's Factory. get obtains a ZonaDbHelper and
 * then a MoviesDao from their providers on each call and passes both to the module. The static
 * proxy does the same with arguments supplied directly.
 */
package mobi.quasatec.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class WatchedEpisodesDaoProvider implements Factory<WatchedEpisodesDao> {
  private final Provider<ZonaDbHelper> dbHelperProvider;

  private final Provider<MoviesDao> moviesDaoProvider;

  private final DbModule module;

  public WatchedEpisodesDaoProvider(
      DbModule module,
      Provider<ZonaDbHelper> dbHelperProvider,
      Provider<MoviesDao> moviesDaoProvider) {
    this.module = module;
    this.dbHelperProvider = dbHelperProvider;
    this.moviesDaoProvider = moviesDaoProvider;
  }

  @Override
  public WatchedEpisodesDao get() {
    // checkNotNull turns a null from the module into a NullPointerException with this message, so
    // callers never receive null.
    return Preconditions.checkNotNull(
        module.provideWatchedEpisodesDao(dbHelperProvider.get(), moviesDaoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WatchedEpisodesDaoProvider create(
      DbModule module,
      Provider<ZonaDbHelper> dbHelperProvider,
      Provider<MoviesDao> moviesDaoProvider) {
    return new WatchedEpisodesDaoProvider(module, dbHelperProvider, moviesDaoProvider);
  }

  public static WatchedEpisodesDao proxyProvideWatchedEpisodesDao(
      DbModule instance, ZonaDbHelper dbHelper, MoviesDao moviesDao) {
    return Preconditions.checkNotNull(
        instance.provideWatchedEpisodesDao(dbHelper, moviesDao),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
