/*
 * Sets an episode's watched state in the DAO by episode key, using the movie's name id for lookups
 * and the movie itself for writes.
 */
package mobi.quasatec.di;

import mobi.quasatec.data.WatchedEpisodesDao;
import mobi.quasatec.model.Episode;
import mobi.quasatec.model.Movie;

public class EpisodeWatchCheckerImpl implements EpisodeWatchChecker {

    private final WatchedEpisodesDao store;

    public EpisodeWatchCheckerImpl(WatchedEpisodesDao store) {
        this.store = store;
    }

    @Override
    public boolean setEpisodeWatched(Movie movie, Episode episode, boolean watched) {
        // the store is only touched when the stored state differs from the requested one
        if (watched) {
            // Returns true at once when the episode is already watched; otherwise the
            // short-circuit lets markEpisodeWatched run and its result is returned.
            return store.isEpisodeWatched(movie.getNameId(), episode.getEpisodeKey())
                    || store.markEpisodeWatched(movie, episode.getEpisodeKey());
        } else {
            return !store.isEpisodeWatched(movie.getNameId(), episode.getEpisodeKey())
                    || store.unmarkEpisode(movie, episode.getEpisodeKey());
        }
    }
}
