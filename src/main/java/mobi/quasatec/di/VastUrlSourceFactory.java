package mobi.quasatec.di;

import c.c.b_2;
import c.c.c_2;

import d.a.a_2;

import mobi.quasatec.api.ZonaApi;

/**
 * Provider that asks ProvidersModule for a VastUrlSource, pulling the ZonaApi from its provider on
 * every get().
 */
@SuppressWarnings("all")
public final class VastUrlSourceFactory implements b_2<VastUrlSource> {
  private final ProvidersModule module;

  private final a_2<ZonaApi> apiProvider;

  public VastUrlSourceFactory(ProvidersModule module, a_2<ZonaApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public VastUrlSource get() {
    return provideVastUrlSource(module, apiProvider.get());
  }

  public static VastUrlSourceFactory create(ProvidersModule module,
      a_2<ZonaApi> apiProvider) {
    return new VastUrlSourceFactory(module, apiProvider);
  }

  public static VastUrlSource provideVastUrlSource(ProvidersModule instance, ZonaApi apiClient) {
    // A null from the module method is rejected here with this message instead of being handed on.
    return c_2.a(instance.provideVastUrlSource(apiClient), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
