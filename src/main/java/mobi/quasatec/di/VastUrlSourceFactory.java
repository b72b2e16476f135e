/*
 * Dagger factory building a VastUrlSource via ProvidersModule, taking the API client from its
 * provider on each get(); a null from the module is rejected by checkNotNull with the message
 * below.
 */
package mobi.quasatec.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.quasatec.api.ZonaApi;

@SuppressWarnings("all")
public final class VastUrlSourceFactory implements Factory<VastUrlSource> {
  private final ProvidersModule module;

  private final Provider<ZonaApi> apiProvider;

  public VastUrlSourceFactory(ProvidersModule module, Provider<ZonaApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public VastUrlSource get() {
    return provideVastUrlSource(module, apiProvider.get());
  }

  public static VastUrlSourceFactory create(ProvidersModule module,
      Provider<ZonaApi> apiProvider) {
    return new VastUrlSourceFactory(module, apiProvider);
  }

  public static VastUrlSource provideVastUrlSource(ProvidersModule instance, ZonaApi apiClient) {
    return Preconditions.checkNotNull(instance.provideVastUrlSource(apiClient), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
