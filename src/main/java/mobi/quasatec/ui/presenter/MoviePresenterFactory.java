package mobi.quasatec.ui.presenter;

import dagger.internal.Preconditions;

import mobi.quasatec.api.ZonaApi;
import mobi.quasatec.model.Movie;

public final class MoviePresenterFactory {

    public static PagedPresenter<Movie> get(PresenterModule presenterModule, ZonaApi api) {
        // The module method called is provideFeaturedPresenter; the name does not match this
        // factory, so check the module before renaming either side.
        PagedPresenter<Movie> presenter = presenterModule.provideFeaturedPresenter(api);
        // Dagger forbids null from a non-@Nullable provider, so a null presenter fails here
        // instead of later in a screen.
        Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
