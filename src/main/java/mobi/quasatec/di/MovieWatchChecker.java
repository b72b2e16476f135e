/*
 * Declares checks and changes of a movie's favorite status, each answering with a boolean.
 */
package mobi.quasatec.di;

import mobi.quasatec.model.Movie;

public interface MovieWatchChecker {
    boolean isFavorite(Movie movie);

    boolean addFavorite(Movie movie);

    boolean removeFavorite(Movie movie);
}
