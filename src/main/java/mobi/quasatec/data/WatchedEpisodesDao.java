/*
 * Contract for tracking watched episodes; lookups take a name id, while marking and unmarking take
 * the whole Movie with an episode key.
 */
package mobi.quasatec.data;

import java.util.Set;

import mobi.quasatec.model.Movie;

public interface WatchedEpisodesDao {
    Set<String> getWatchedEpisodes(String movieNameId);

    boolean isEpisodeWatched(String movieNameId, String episodeKey);

    boolean unmarkEpisode(Movie movie, String episodeKey);

    boolean markEpisodeWatched(Movie movie, String episodeKey);
}
