/*
 * Dagger factory that builds an EpisodeProvider through ProvidersModule, pulling the API client
 * and the watched-episodes DAO from their providers. get() asks both providers on every call and,
 * since the module creates a new EpisodeProviderImpl each time, hands out a fresh instance per
 * call.
 */
package mobi.quasatec.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.quasatec.api.ZonaApi;
import mobi.quasatec.data.WatchedEpisodesDao;

@SuppressWarnings("all")
public final class EpisodeProviderFactory implements Factory<EpisodeProvider> {
  private final ProvidersModule module;

  private final Provider<ZonaApi> apiProvider;

  private final Provider<WatchedEpisodesDao> storeProvider;

  public EpisodeProviderFactory(ProvidersModule module, Provider<ZonaApi> apiProvider,
      Provider<WatchedEpisodesDao> storeProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public EpisodeProvider get() {
    return provideEpisodeProvider(module, apiProvider.get(), storeProvider.get());
  }

  public static EpisodeProviderFactory create(ProvidersModule module,
      Provider<ZonaApi> apiProvider, Provider<WatchedEpisodesDao> storeProvider) {
    return new EpisodeProviderFactory(module, apiProvider, storeProvider);
  }

  public static EpisodeProvider provideEpisodeProvider(ProvidersModule instance, ZonaApi apiClient,
      WatchedEpisodesDao store) {
    // checkNotNull turns a null from the module into a NullPointerException carrying this message
    // instead of letting null reach the injection site.
    return Preconditions.checkNotNull(instance.provideEpisodeProvider(apiClient, store), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
