/*
 * Factory methods that build each presenter from its dependencies; the Provide...Factory classes
 * call them to serve injection. Every method builds a new instance per call and keeps no state of
 * its own.
 */
package mobi.quasatec.ui.presenter;

import android.content.Context;

import mobi.quasatec.api.ZonaApi;
import mobi.quasatec.data.FavoritesDao;
import mobi.quasatec.tv.TvLinkResolver;
import mobi.quasatec.di.EpisodeProvider;
import mobi.quasatec.di.EpisodeWatchChecker;
import mobi.quasatec.di.MovieWatchChecker;
import mobi.quasatec.di.SeasonProvider;
import mobi.quasatec.di.TvSeriesSource;
import mobi.quasatec.di.VideoSource;
import mobi.quasatec.model.Movie;
import mobi.quasatec.model.TvChannel;
import mobi.quasatec.ui.analytics.AnalyticsTracker;

public class PresenterModule {
    /**
     * A new PagedMoviesPresenter per call, each with its own page counter and loading flag.
     */
    PagedPresenter<Movie> providePagedMoviesPresenter(ZonaApi apiClient) {
        return new PagedMoviesPresenter(apiClient);
    }

    /**
     * The TV shows list is backed by a different paged presenter from the main movies list.
     */
    PagedPresenter<Movie> provideTvShowsListPresenter(ZonaApi apiClient) {
        return new MoviesPagePresenter(apiClient);
    }

    /**
     * The presenter reads favorites through the DAO on every resume.
     */
    FavoritesPresenter provideFavoritesPresenter(FavoritesDao favoritesRepository) {
        return new FavoritesPresenterImpl(favoritesRepository);
    }

    SearchMoviePresenter provideRecommendationsPresenter(ZonaApi apiClient, AnalyticsTracker tracker) {
        return new SearchMoviePresenter(apiClient, tracker);
    }

    /**
     * The details presenter needs the Context for the string resources it uses to format ratings,
     * dates and messages.
     */
    MovieDetailsPresenter provideMovieDetailsPresenter(Context context, ZonaApi apiClient,
                                                        FavoritesDao favoritesRepository,
                                                        AnalyticsTracker tracker) {
        return new MovieDetailsPresenterImpl(context, apiClient, favoritesRepository, tracker);
    }

    /**
     * The channel list uses the same paged contract as movies, typed to TvChannel, with a
     * TvLinkResolver passed in.
     */
    PagedPresenter<TvChannel> provideTvChannelsPresenter(ZonaApi apiClient, TvLinkResolver tvLinkResolver) {
        return new TvChannelPresenter(apiClient, tvLinkResolver);
    }

    /**
     * Returns a TvSeriesView built from TvSeriesPresenterImpl.
     */
    TvSeriesView provideTvSeriesPresenter(Context context,
                                          AnalyticsTracker tracker,
                                          TvSeriesSource tvSeriesSource,
                                          MovieWatchChecker movieWatchChecker,
                                          EpisodeWatchChecker episodeWatchChecker,
                                          SeasonProvider seasonProvider,
                                          VideoSource videoSource,
                                          EpisodeProvider episodeProvider) {
        return new TvSeriesPresenterImpl(context, tracker, tvSeriesSource, movieWatchChecker,
                episodeWatchChecker, seasonProvider, videoSource, episodeProvider);
    }

    UpdatePresenter provideUpdatePresenter(Context context, ZonaApi apiClient) {
        return new UpdatePresenterImpl(context, apiClient);
    }
}
