/*
 * Dagger factory for a PagedPresenter of TvChannel: get resolves the API client and the
 * TvLinkResolver from their providers at call time and builds through PresenterModule, giving a
 * new presenter per call. The static proxy takes both values directly. Either path throws
 * NullPointerException with the fixed message if the module returns null.
 */
package mobi.quasatec.ui.presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.quasatec.api.ZonaApi;
import mobi.quasatec.tv.TvLinkResolver;
import mobi.quasatec.model.TvChannel;

@SuppressWarnings("all")
public final class ProvideTvChannelsPresenterFactory implements Factory<PagedPresenter<TvChannel>> {
  private final PresenterModule module;
  private final Provider<ZonaApi> apiClientProvider;
  /**
   * Read only inside get, so resolution waits until a presenter is requested.
   */
  private final Provider<TvLinkResolver> tvLinkResolverProvider;

  public ProvideTvChannelsPresenterFactory(
      PresenterModule module,
      Provider<ZonaApi> apiClientProvider,
      Provider<TvLinkResolver> tvLinkResolverProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.tvLinkResolverProvider = tvLinkResolverProvider;
  }

  @Override
  @SuppressWarnings("unchecked")
  public PagedPresenter<TvChannel> get() {
    // The explicit type argument keeps the generic result type for checkNotNull.
    return Preconditions.<PagedPresenter<TvChannel>>checkNotNull(
        module.provideTvChannelsPresenter(apiClientProvider.get(), tvLinkResolverProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link PresenterModule#provideTvChannelsPresenter(ZonaApi, TvLinkResolver)}. */
  public static PagedPresenter<TvChannel> proxyProvideTvChannelsPresenter(
      PresenterModule instance,
      ZonaApi apiClient,
      TvLinkResolver tvLinkResolver) {
    return Preconditions.<PagedPresenter<TvChannel>>checkNotNull(
        instance.provideTvChannelsPresenter(apiClient, tvLinkResolver),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
