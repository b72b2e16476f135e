package mobi.quasatec.di;

import c.c.b_2;
import c.c.c_2;

import d.a.a_2;

import mobi.quasatec.data.WatchedEpisodesDao;

/**
 * Provider that asks ProvidersModule for an EpisodeWatchChecker, pulling the WatchedEpisodesDao
 * from its provider on every get().
 */
@SuppressWarnings("all")
public final class EpisodeWatchCheckerFactory implements b_2<EpisodeWatchChecker> {
  private final ProvidersModule module;

  private final a_2<WatchedEpisodesDao> storeProvider;

  public EpisodeWatchCheckerFactory(ProvidersModule module,
      a_2<WatchedEpisodesDao> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public EpisodeWatchChecker get() {
    return provideEpisodeWatchChecker(module, storeProvider.get());
  }

  public static EpisodeWatchCheckerFactory create(ProvidersModule module,
      a_2<WatchedEpisodesDao> storeProvider) {
    return new EpisodeWatchCheckerFactory(module, storeProvider);
  }

  public static EpisodeWatchChecker provideEpisodeWatchChecker(ProvidersModule instance, WatchedEpisodesDao store) {
    // A null from the module method is rejected here with this message instead of being handed on.
    return c_2.a(instance.provideEpisodeWatchChecker(store), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
