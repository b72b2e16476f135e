/*
 * Dagger factory that builds a PagedPresenter of Movie through PresenterModule, resolving the API
 * client from its provider on each get; the static proxy takes the client directly. A null result
 * throws NullPointerException with the fixed message.
 */
package mobi.quasatec.ui.presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import mobi.quasatec.api.ZonaApi;
import mobi.quasatec.model.Movie;

@SuppressWarnings("all")
public final class ProvidePagedMoviesPresenterFactory implements Factory<PagedPresenter<Movie>> {
  private final PresenterModule module;
  private final Provider<ZonaApi> apiClientProvider;

  public ProvidePagedMoviesPresenterFactory(
      PresenterModule module,
      Provider<ZonaApi> apiClientProvider) {
    this.module = module;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  @SuppressWarnings("unchecked")
  public PagedPresenter<Movie> get() {
    // The explicit type argument sets the result of checkNotNull to the generic interface type,
    // matching the unchecked suppression above.
    return Preconditions.<PagedPresenter<Movie>>checkNotNull(
        module.providePagedMoviesPresenter(apiClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link PresenterModule#providePagedMoviesPresenter(ZonaApi)}. */
  public static PagedPresenter<Movie> proxyProvidePagedMoviesPresenter(
      PresenterModule instance,
      ZonaApi apiClient) {
    return Preconditions.<PagedPresenter<Movie>>checkNotNull(
        instance.providePagedMoviesPresenter(apiClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
