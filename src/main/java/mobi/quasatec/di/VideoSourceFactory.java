package mobi.quasatec.di;

import c.c.b_2;
import c.c.c_2;

import d.a.a_2;

import mobi.quasatec.api.ZonaApi;

/**
 * Provider that asks ProvidersModule for a VideoSource, pulling the ZonaApi from its provider on
 * every get().
 */
@SuppressWarnings("all")
public final class VideoSourceFactory implements b_2<VideoSource> {
  private final ProvidersModule module;

  private final a_2<ZonaApi> apiProvider;

  public VideoSourceFactory(ProvidersModule module, a_2<ZonaApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public VideoSource get() {
    return provideVideoSource(module, apiProvider.get());
  }

  public static VideoSourceFactory create(ProvidersModule module,
      a_2<ZonaApi> apiProvider) {
    return new VideoSourceFactory(module, apiProvider);
  }

  public static VideoSource provideVideoSource(ProvidersModule instance, ZonaApi apiClient) {
    // A null from the module method is rejected here with this message instead of being handed on.
    return c_2.a(instance.provideVideoSource(apiClient), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
