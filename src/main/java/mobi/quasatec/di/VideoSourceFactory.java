/*
 * Dagger factory building a VideoSource via ProvidersModule, taking the API client from its
 * provider on each get(); a null from the module is rejected by checkNotNull with the message
 * below.
 */
package mobi.quasatec.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.quasatec.api.ZonaApi;

@SuppressWarnings("all")
public final class VideoSourceFactory implements Factory<VideoSource> {
  private final ProvidersModule module;

  private final Provider<ZonaApi> apiProvider;

  public VideoSourceFactory(ProvidersModule module, Provider<ZonaApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public VideoSource get() {
    return provideVideoSource(module, apiProvider.get());
  }

  public static VideoSourceFactory create(ProvidersModule module,
      Provider<ZonaApi> apiProvider) {
    return new VideoSourceFactory(module, apiProvider);
  }

  public static VideoSource provideVideoSource(ProvidersModule instance, ZonaApi apiClient) {
    return Preconditions.checkNotNull(instance.provideVideoSource(apiClient), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
