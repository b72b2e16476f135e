/*
 * Supplies the data layer to Dagger: one Context yields a ZonaDbHelper, which every DAO receives,
 * and the watched-episodes DAO also takes a MoviesDao so it can store a movie before marking its
 * episodes.
 */
package mobi.quasatec.data;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class DbModule {

    @Provides
    ZonaDbHelper provideDbHelper(Context context) {
        return new ZonaDbHelper(context);
    }

    @Provides
    MoviesDao provideMoviesDao(ZonaDbHelper dbHelper) {
        return new SqliteMoviesDao(dbHelper);
    }

    @Provides
    FavoritesDao provideFavoritesDao(ZonaDbHelper dbHelper) {
        return new SqliteFavoritesDao(dbHelper);
    }

    @Provides
    WatchedEpisodesDao provideWatchedEpisodesDao(ZonaDbHelper dbHelper, MoviesDao moviesDao) {
        return new SqliteWatchedEpisodesDao(dbHelper, moviesDao);
    }
}
