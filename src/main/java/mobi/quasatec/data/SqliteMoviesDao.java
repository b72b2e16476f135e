/*
 * Writes and looks up rows in the movies table keyed by zona_id. Each call opens a database from
 * ZonaDbHelper and closes it in a finally block, so the handle is released even when the SQL call
 * throws.
 */
package mobi.quasatec.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import mobi.quasatec.model.Movie;

public class SqliteMoviesDao implements MoviesDao {

    private final ZonaDbHelper dbHelper;

    public SqliteMoviesDao(ZonaDbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    @Override
    public boolean saveMovie(Movie movie) {
        // Uses the same column names and 1-or-0 encoding of the two flags as
        // SqliteFavoritesDao.insertMovie, so a row saved here reads back through that class's
        // readMovie.
        ContentValues values = new ContentValues();
        values.put("zona_id", movie.getId());
        values.put("cover", movie.getCover());
        values.put("mobi_link_id", movie.getMobiLinkId());
        values.put("name_eng", movie.getNameEng());
        values.put("name_rus", movie.getNameRus());
        values.put("name_id", movie.getNameId());
        values.put("rating", movie.getRating());
        values.put("rating_kinopoisk", movie.getRatingKinopoisk());
        values.put("rating_kinopoisk_count", movie.getRatingKinopoiskCount());
        values.put("rating_imdb_count", movie.getRatingImdbCount());
        values.put("serial", movie.isTvShow() ? 1 : 0);
        values.put("serial_end_year", movie.getTvShowEndYear());
        values.put("serial_ended", movie.isTvShowFinished() ? 1 : 0);
        values.put("year", movie.getYear());

        SQLiteDatabase database = dbHelper.getWritableDatabase();
        try {
            // insert returns -1 on failure, so any row id from zero up means the movie was stored.
            return database.insert("movies", null, values) > -1;
        } finally {
            database.close();
        }
    }

    @Override
    public boolean movieExists(Movie movie) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        try {
            String query = "SELECT zona_id FROM movies WHERE zona_id=?";
            Cursor cursor = database.rawQuery(query, new String[] { String.valueOf(movie.getId()) });
            // Only the row count is used: one or more matching rows means the movie exists.
            int count = cursor.getCount();
            cursor.close();
            return count > 0;
        } finally {
            database.close();
        }
    }
}
