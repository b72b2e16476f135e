/*
 * Keeps the favorites list in SQLite: a favorite is a favorites row whose zona_id points at a
 * movies row holding the full movie data. Every public method opens a database from ZonaDbHelper,
 * does its work and closes it again. addFavorite passes its one handle to the private helpers, so
 * the existence check and both inserts share a connection. Reads rebuild Movie objects with
 * readMovie, whose columns mirror what insertMovie writes.
 */
package mobi.quasatec.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedList;
import java.util.List;

import mobi.quasatec.model.Movie;

public class SqliteFavoritesDao implements FavoritesDao {

    private final ZonaDbHelper dbHelper;


    public SqliteFavoritesDao(ZonaDbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    @Override
    public List<Movie> getFavorites() {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        List<Movie> movies = new LinkedList<>();
        // Rows come back in ascending added_at order, oldest favorite first; SELECT * over the
        // join yields zona_id twice, but the join condition makes both copies equal, so readMovie
        // gets the same id whichever one getColumnIndex picks.
        String selectFavorites = "SELECT * FROM movies JOIN favorites ON movies.zona_id=favorites.zona_id ORDER BY favorites.added_at";
        Cursor cursor = database.rawQuery(selectFavorites, null);
        // With no favorites the loop never runs and an empty list is returned.
        while (cursor.moveToNext()) {
            movies.add(readMovie(cursor));
        }
        cursor.close();
        database.close();
        return movies;
    }

    @Override
    public boolean isFavorite(Movie movie) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        boolean isFavorite = false;

        Cursor cursor = database.query(
                "favorites",
                new String [] { "zona_id" },
                "zona_id=?",
                new String[]{
                        String.valueOf(movie.getId())
                },
                null,
                null,
                null
        );
        // Any returned row whose zona_id equals the movie's id marks it as a favorite; no rows
        // leaves the result false.
        while (cursor.moveToNext()) {
            long id = cursor.getLong(cursor.getColumnIndex("zona_id"));
            if (id == movie.getId()) {
                isFavorite = true;
            }
        }
        cursor.close();
        database.close();
        return isFavorite;
    }

    @Override
    public boolean removeFavorite(Movie movie) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        // Only the favorites row is deleted; the movie's row in movies stays in place.
        int deleted = database.delete("favorites",
                "zona_id=?",
                new String[] { String.valueOf(movie.getId()) });
        boolean result = deleted > -1;
        database.close();
        return result;
    }

    @Override
    public boolean addFavorite(Movie movie) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        boolean result = false;
        // A favorite row references the movies table, so the movie is stored first when missing
        if (movieExists(movie, database)) {
            result = insertFavorite(movie, database);
        } else {
            // If storing the movie fails, no favorite row is inserted and false is returned.
            if (insertMovie(movie, database)) {
                result = insertFavorite(movie, database);
            }
        }
        database.close();
        return result;
    }

    /**
     * Runs on the caller's open database and closes only its cursor, leaving the connection for
     * addFavorite to close.
     */
    private boolean movieExists(Movie movie, SQLiteDatabase database) {
        boolean exists = false;
        Cursor cursor = database.query(
                "movies",
                new String [] { "zona_id" },
                "zona_id=?",
                new String[] {
                        String.valueOf(movie.getId())
                },
                null,
                null,
                null
        );
        if (cursor.getCount() > 0) {
            exists = true;
        }
        cursor.close();
        return exists;
    }

    /**
     * Column names here must match those written by insertMovie; the two flag columns, stored as 1
     * or 0, become true for any value above zero.
     */
    private Movie readMovie(Cursor cursor) {
        Movie movie = new Movie();
        movie.setId(cursor.getLong(cursor.getColumnIndex("zona_id")));
        movie.setCover(cursor.getString(cursor.getColumnIndex("cover")));
        movie.setMobiLinkId(cursor.getLong(cursor.getColumnIndex("mobi_link_id")));
        movie.setNameEng(cursor.getString(cursor.getColumnIndex("name_eng")));
        movie.setNameRus(cursor.getString(cursor.getColumnIndex("name_rus")));
        movie.setNameId(cursor.getString(cursor.getColumnIndex("name_id")));
        movie.setRating(cursor.getDouble(cursor.getColumnIndex("rating")));
        movie.setRatingKinopoisk(cursor.getDouble(cursor.getColumnIndex("rating_kinopoisk")));
        movie.setRatingKinopoiskCount(cursor.getLong(cursor.getColumnIndex("rating_kinopoisk_count")));
        movie.setRatingImdbCount(cursor.getLong(cursor.getColumnIndex("rating_imdb_count")));
        movie.setIsTvShow(cursor.getInt(cursor.getColumnIndex("serial")) > 0);
        movie.setIsTvShowFinished(cursor.getInt(cursor.getColumnIndex("serial_ended")) > 0);
        movie.setTvShowEndYear(cursor.getInt(cursor.getColumnIndex("serial_end_year")));
        movie.setYear(cursor.getInt(cursor.getColumnIndex("year")));
        return movie;
    }

    private boolean insertMovie(Movie movie, SQLiteDatabase database) {
        ContentValues movieValues = new ContentValues();
        movieValues.put("zona_id", movie.getId());
        movieValues.put("cover", movie.getCover());
        movieValues.put("mobi_link_id", movie.getMobiLinkId());
        movieValues.put("name_eng", movie.getNameEng());
        movieValues.put("name_rus", movie.getNameRus());
        movieValues.put("name_id", movie.getNameId());
        movieValues.put("rating", movie.getRating());
        movieValues.put("rating_kinopoisk", movie.getRatingKinopoisk());
        movieValues.put("rating_kinopoisk_count", movie.getRatingKinopoiskCount());
        movieValues.put("rating_imdb_count", movie.getRatingImdbCount());
        movieValues.put("serial", movie.isTvShow() ? 1 : 0);
        movieValues.put("serial_end_year", movie.getTvShowEndYear());
        movieValues.put("serial_ended", movie.isTvShowFinished() ? 1 : 0);
        movieValues.put("year", movie.getYear());
        // SQLiteDatabase.insert returns -1 on failure, so any row id of zero or more counts as
        // success.
        return database.insert("movies", null, movieValues) > -1;
    }

    /**
     * Stores only zona_id; added_at is not written here, so the value the favorites table gives it
     * on its own decides the getFavorites order.
     */
    private boolean insertFavorite(Movie movie, SQLiteDatabase database) {
        ContentValues favoriteValues = new ContentValues();
        favoriteValues.put("zona_id", movie.getId());
        return database.insert("favorites", null, favoriteValues) > -1;
    }
}
