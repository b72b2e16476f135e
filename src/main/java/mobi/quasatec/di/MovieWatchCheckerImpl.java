/*
 * Wraps the favorites DAO so that adding or removing a favorite writes only when the status
 * changes.
 */
package mobi.quasatec.di;

import mobi.quasatec.data.FavoritesDao;
import mobi.quasatec.model.Movie;

public class MovieWatchCheckerImpl implements MovieWatchChecker {

    private final FavoritesDao store;

    public MovieWatchCheckerImpl(FavoritesDao store) {
        this.store = store;
    }

    @Override
    public boolean isFavorite(Movie movie) {
        return store.isFavorite(movie);
    }

    @Override
    public boolean addFavorite(Movie movie) {
        // An existing favorite gives true without a write; otherwise the DAO's addFavorite result
        // is returned.
        return store.isFavorite(movie) || store.addFavorite(movie);
    }

    @Override
    public boolean removeFavorite(Movie movie) {
        return !store.isFavorite(movie) || store.removeFavorite(movie);
    }
}
