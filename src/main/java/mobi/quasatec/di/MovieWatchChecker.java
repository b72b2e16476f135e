package mobi.quasatec.di;

import mobi.quasatec.model.Movie;

/**
 * Reads and changes a movie's state kept in the favorites store.
 */
public interface MovieWatchChecker {
    boolean isWatched(Movie movie);

    boolean isWatchedOrSaved(Movie movie);

    boolean isUnwatchedOrUpdated(Movie movie);
}
