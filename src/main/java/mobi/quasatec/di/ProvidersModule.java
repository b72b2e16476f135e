/*
 * Binds each interface in this package to its implementation, creating a new instance on every
 * call from the API client and DAOs it is given; the generated factories call these methods.
 */
package mobi.quasatec.di;

import mobi.quasatec.api.ZonaApi;
import mobi.quasatec.data.FavoritesDao;
import mobi.quasatec.data.WatchedEpisodesDao;

public class ProvidersModule {

    EpisodeWatchChecker provideEpisodeWatchChecker(WatchedEpisodesDao store) {
        return new EpisodeWatchCheckerImpl(store);
    }

    MovieWatchChecker provideMovieWatchChecker(FavoritesDao store) {
        return new MovieWatchCheckerImpl(store);
    }

    EpisodeProvider provideEpisodeProvider(ZonaApi apiClient, WatchedEpisodesDao store) {
        return new EpisodeProviderImpl(apiClient, store);
    }

    /**
     * Takes the DAO first but passes the API client first, matching the SeasonProviderImpl
     * constructor's order.
     */
    SeasonProvider provideSeasonProvider(WatchedEpisodesDao store,
                                         ZonaApi apiClient) {
        return new SeasonProviderImpl(apiClient, store);
    }

    TvSeriesSource provideTvSeriesSource(ZonaApi apiClient) {
        return new TvSeriesSourceImpl(apiClient);
    }

    VastUrlSource provideVastUrlSource(ZonaApi apiClient) {
        return new VastUrlSourceImpl(apiClient);
    }

    VideoSource provideVideoSource(ZonaApi apiClient) {
        return new VideoSourceImpl(apiClient);
    }
}
