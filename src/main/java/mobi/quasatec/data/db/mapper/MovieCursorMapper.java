/*
 * Rebuilds a Movie from the cursor's current row, reading each column by the name
 * MovieContentMapper writes it under. The mapper never moves the cursor, so the caller positions
 * it on a row first; calling toMovie again after each move reads the next row with the same
 * mapper.
 */
package mobi.quasatec.data.db.mapper;

import android.database.Cursor;

import mobi.quasatec.model.Movie;

public class MovieCursorMapper {

    private final Cursor cursor;

    public MovieCursorMapper(Cursor cursor) {
        this.cursor = cursor;
    }

    public Movie toMovie() {
        Movie movie = new Movie();
        // getColumnIndex returns -1 for a column absent from the query, so every column named here
        // must be selected or the getter fails.
        movie.setId(cursor.getLong(cursor.getColumnIndex("zona_id")));
        movie.setCover(cursor.getString(cursor.getColumnIndex("cover")));
        movie.setMobiLinkId(cursor.getLong(cursor.getColumnIndex("mobi_link_id")));
        movie.setNameEng(cursor.getString(cursor.getColumnIndex("name_eng")));
        movie.setNameRus(cursor.getString(cursor.getColumnIndex("name_rus")));
        movie.setNameId(cursor.getString(cursor.getColumnIndex("name_id")));
        movie.setRating(cursor.getDouble(cursor.getColumnIndex("rating")));
        movie.setRatingKinopoisk(cursor.getDouble(cursor.getColumnIndex("rating_kinopoisk")));
        movie.setRatingKinopoiskCount(cursor.getLong(cursor.getColumnIndex("rating_kinopoisk_count")));
        movie.setRatingImdb(cursor.getDouble(cursor.getColumnIndex("rating_imdb")));
        movie.setRatingImdbCount(cursor.getLong(cursor.getColumnIndex("rating_imdb_count")));
        // Flags come back as integers and any value above 0 counts as true, matching the 1/0
        // written for serial.
        movie.setIsTvShow(cursor.getInt(cursor.getColumnIndex("serial")) > 0);
        movie.setIsTvShowFinished(cursor.getInt(cursor.getColumnIndex("serial_ended")) > 0);
        movie.setTvShowEndYear(cursor.getInt(cursor.getColumnIndex("serial_end_year")));
        movie.setYear(cursor.getInt(cursor.getColumnIndex("year")));
        return movie;
    }
}
