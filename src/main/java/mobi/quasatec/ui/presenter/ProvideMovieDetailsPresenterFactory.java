/*
 * Dagger factory for MovieDetailsPresenter: get resolves the context, API client, favorites DAO
 * and tracker from their providers at call time, then builds through PresenterModule, so each call
 * yields a new presenter. The static proxy takes the four values directly. A null from the module
 * throws NullPointerException with the fixed message.
 */
package mobi.quasatec.ui.presenter;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.quasatec.api.ZonaApi;
import mobi.quasatec.data.FavoritesDao;
import mobi.quasatec.ui.analytics.AnalyticsTracker;

@SuppressWarnings("all")
public final class ProvideMovieDetailsPresenterFactory implements Factory<MovieDetailsPresenter> {
  private final PresenterModule module;
  private final Provider<Context> contextProvider;
  private final Provider<ZonaApi> apiClientProvider;
  private final Provider<FavoritesDao> favoritesRepositoryProvider;
  /**
   * Each provider is read only inside get, so creating the dependencies waits until a presenter is
   * requested.
   */
  private final Provider<AnalyticsTracker> trackerProvider;

  public ProvideMovieDetailsPresenterFactory(
      PresenterModule module,
      Provider<Context> contextProvider,
      Provider<ZonaApi> apiClientProvider,
      Provider<FavoritesDao> favoritesRepositoryProvider,
      Provider<AnalyticsTracker> trackerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiClientProvider = apiClientProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public MovieDetailsPresenter get() {
    return Preconditions.checkNotNull(
        module.provideMovieDetailsPresenter(
            contextProvider.get(),
            apiClientProvider.get(),
            favoritesRepositoryProvider.get(),
            trackerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link PresenterModule#provideMovieDetailsPresenter(Context, ZonaApi, FavoritesDao, AnalyticsTracker)}. */
  public static MovieDetailsPresenter proxyProvideMovieDetailsPresenter(
      PresenterModule instance,
      Context context,
      ZonaApi apiClient,
      FavoritesDao favoritesRepository,
      AnalyticsTracker tracker) {
    // Same null rule as get; this path skips the providers entirely.
    return Preconditions.checkNotNull(
        instance.provideMovieDetailsPresenter(context, apiClient, favoritesRepository, tracker),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
