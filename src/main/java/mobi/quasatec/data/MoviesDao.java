/*
 * Contract for storing a movie row and checking whether one is already stored.
 */
package mobi.quasatec.data;

import mobi.quasatec.model.Movie;

public interface MoviesDao {
    boolean saveMovie(Movie movie);

    boolean movieExists(Movie movie);
}
