/*
 * Dagger factory producing an EpisodeWatchChecker from ProvidersModule, with the watched-episodes
 * DAO fetched from its provider on each get() call; the static create and provide methods let
 * generated components build the factory or call the module directly.
 */
package mobi.quasatec.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.quasatec.data.WatchedEpisodesDao;

@SuppressWarnings("all")
public final class EpisodeWatchCheckerFactory implements Factory<EpisodeWatchChecker> {
  private final ProvidersModule module;

  private final Provider<WatchedEpisodesDao> storeProvider;

  public EpisodeWatchCheckerFactory(ProvidersModule module,
      Provider<WatchedEpisodesDao> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public EpisodeWatchChecker get() {
    return provideEpisodeWatchChecker(module, storeProvider.get());
  }

  public static EpisodeWatchCheckerFactory create(ProvidersModule module,
      Provider<WatchedEpisodesDao> storeProvider) {
    return new EpisodeWatchCheckerFactory(module, storeProvider);
  }

  public static EpisodeWatchChecker provideEpisodeWatchChecker(ProvidersModule instance, WatchedEpisodesDao store) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideEpisodeWatchChecker(store), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
