/*
 * Dagger factory building a TvSeriesSource via ProvidersModule, taking the API client from its
 * provider on each get(); provideTvSeriesSource throws a NullPointerException with the message
 * below if the module returns null.
 */
package mobi.quasatec.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.quasatec.api.ZonaApi;

@SuppressWarnings("all")
public final class TvSeriesSourceFactory implements Factory<TvSeriesSource> {
  private final ProvidersModule module;

  private final Provider<ZonaApi> apiProvider;

  public TvSeriesSourceFactory(ProvidersModule module, Provider<ZonaApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public TvSeriesSource get() {
    // Each call builds a new source, because the module creates one per call.
    return provideTvSeriesSource(module, apiProvider.get());
  }

  public static TvSeriesSourceFactory create(ProvidersModule module,
      Provider<ZonaApi> apiProvider) {
    return new TvSeriesSourceFactory(module, apiProvider);
  }

  public static TvSeriesSource provideTvSeriesSource(ProvidersModule instance, ZonaApi apiClient) {
    return Preconditions.checkNotNull(instance.provideTvSeriesSource(apiClient), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
