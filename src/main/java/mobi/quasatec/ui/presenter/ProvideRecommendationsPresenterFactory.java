package mobi.quasatec.ui.presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.quasatec.api.ZonaApi;
import mobi.quasatec.ui.analytics.AnalyticsTracker;

/**
 * Dagger factory for SearchMoviePresenter: get resolves the API client and tracker from their
 * providers at call time and builds through PresenterModule.provideRecommendationsPresenter, so
 * each call gives a new presenter. The static proxy takes both values directly, and a null module
 * result throws NullPointerException with the fixed message.
 */
@SuppressWarnings("all")
public final class ProvideRecommendationsPresenterFactory implements Factory<SearchMoviePresenter> {
  private final PresenterModule module;
  private final Provider<ZonaApi> apiClientProvider;
  private final Provider<AnalyticsTracker> trackerProvider;

  public ProvideRecommendationsPresenterFactory(
      PresenterModule module,
      Provider<ZonaApi> apiClientProvider,
      Provider<AnalyticsTracker> trackerProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public SearchMoviePresenter get() {
    // The providers are read in argument order, API client first, then tracker.
    return Preconditions.checkNotNull(
        module.provideRecommendationsPresenter(apiClientProvider.get(), trackerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link PresenterModule#provideRecommendationsPresenter(ZonaApi, AnalyticsTracker)}. */
  public static SearchMoviePresenter proxyProvideRecommendationsPresenter(
      PresenterModule instance,
      ZonaApi apiClient,
      AnalyticsTracker tracker) {
    return Preconditions.checkNotNull(
        instance.provideRecommendationsPresenter(apiClient, tracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
