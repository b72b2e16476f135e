/*
 * Gets the paged movie-list presenter from the presenter module for the given API. A null result
 * fails the Preconditions check before anything is returned.
 */
package mobi.quasatec.ui.presenter;

import dagger.internal.Preconditions;

import mobi.quasatec.api.ZonaApi;
import mobi.quasatec.model.Movie;

public final class MoviePresenterFactory {

    public static PagedPresenter<Movie> get(PresenterModule presenterModule, ZonaApi api) {
        PagedPresenter<Movie> presenter = presenterModule.provideTvShowsListPresenter(api);
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
