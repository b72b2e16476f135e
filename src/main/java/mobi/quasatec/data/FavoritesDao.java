/*
 * Contract for reading and changing which movies are marked as favorites.
 */
package mobi.quasatec.data;

import java.util.List;

import mobi.quasatec.model.Movie;

public interface FavoritesDao {
    List<Movie> getFavorites();

    boolean isFavorite(Movie movie);

    boolean removeFavorite(Movie movie);

    boolean addFavorite(Movie movie);
}
