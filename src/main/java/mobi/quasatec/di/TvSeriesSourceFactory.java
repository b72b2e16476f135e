package mobi.quasatec.di;

import c.c.b_2;
import c.c.c_2;

import d.a.a_2;

import mobi.quasatec.api.ZonaApi;

/**
 * Provider that asks ProvidersModule for a TvSeriesSource, pulling the ZonaApi from its provider
 * on every get().
 */
@SuppressWarnings("all")
public final class TvSeriesSourceFactory implements b_2<TvSeriesSource> {
  private final ProvidersModule module;

  private final a_2<ZonaApi> apiProvider;

  public TvSeriesSourceFactory(ProvidersModule module, a_2<ZonaApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public TvSeriesSource get() {
    return provideTvSeriesSource(module, apiProvider.get());
  }

  public static TvSeriesSourceFactory create(ProvidersModule module,
      a_2<ZonaApi> apiProvider) {
    return new TvSeriesSourceFactory(module, apiProvider);
  }

  public static TvSeriesSource provideTvSeriesSource(ProvidersModule instance, ZonaApi apiClient) {
    // A null from the module method is rejected here with this message instead of being handed on.
    return c_2.a(instance.provideTvSeriesSource(apiClient), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
