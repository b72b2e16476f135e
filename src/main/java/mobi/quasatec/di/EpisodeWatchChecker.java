package mobi.quasatec.di;

import mobi.quasatec.model.Episode;
import mobi.quasatec.model.Movie;

/**
 * Brings an episode's stored watched state in line with a requested tick state.
 */
public interface EpisodeWatchChecker {
    boolean isEpisodeVisible(Movie movie, Episode episode, boolean isTicked);
}
