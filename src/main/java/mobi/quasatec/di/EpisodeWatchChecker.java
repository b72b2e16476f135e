package mobi.quasatec.di;

import mobi.quasatec.model.Episode;
import mobi.quasatec.model.Movie;

/**
 * Brings an episode's stored watched state in line with the requested one.
 */
public interface EpisodeWatchChecker {
    boolean setEpisodeWatched(Movie movie, Episode episode, boolean watched);
}
