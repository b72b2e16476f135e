package mobi.quasatec.di;

import c.c.b_2;
import c.c.c_2;

import d.a.a_2;

import mobi.quasatec.api.ZonaApi;
import mobi.quasatec.data.WatchedEpisodesDao;

/**
 * Provider that asks ProvidersModule for an EpisodeProvider, pulling a ZonaApi and a
 * WatchedEpisodesDao from their providers on every get().
 */
@SuppressWarnings("all")
public final class EpisodeProviderFactory implements b_2<EpisodeProvider> {
  private final ProvidersModule module;

  private final a_2<ZonaApi> apiProvider;

  private final a_2<WatchedEpisodesDao> storeProvider;

  public EpisodeProviderFactory(ProvidersModule module, a_2<ZonaApi> apiProvider,
      a_2<WatchedEpisodesDao> storeProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public EpisodeProvider get() {
    return provideEpisodeProvider(module, apiProvider.get(), storeProvider.get());
  }

  public static EpisodeProviderFactory create(ProvidersModule module,
      a_2<ZonaApi> apiProvider, a_2<WatchedEpisodesDao> storeProvider) {
    return new EpisodeProviderFactory(module, apiProvider, storeProvider);
  }

  public static EpisodeProvider provideEpisodeProvider(ProvidersModule instance, ZonaApi apiClient,
      WatchedEpisodesDao store) {
    // A null from the module method is rejected here with this message instead of being handed on.
    return c_2.a(instance.provideEpisodeProvider(apiClient, store), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
