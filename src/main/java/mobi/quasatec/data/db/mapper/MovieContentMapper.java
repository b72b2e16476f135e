/*
 * Flattens one Movie into a ContentValues row whose column names match the ones MovieCursorMapper
 * reads back, so the two mappers form a write/read pair over the same columns.
 */
package mobi.quasatec.data.db.mapper;

import android.content.ContentValues;

import mobi.quasatec.model.Movie;

public class MovieContentMapper {

    private final Movie movie;

    public MovieContentMapper(Movie movie) {
        this.movie = movie;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // The movie's id is stored under zona_id, the column MovieCursorMapper reads to restore
        // it.
        values.put("zona_id", movie.getId());
        values.put("cover", movie.getCover());
        values.put("mobi_link_id", movie.getMobiLinkId());
        values.put("name_eng", movie.getNameEng());
        values.put("name_rus", movie.getNameRus());
        values.put("name_id", movie.getNameId());
        values.put("rating", movie.getRating());
        values.put("rating_kinopoisk", movie.getRatingKinopoisk());
        values.put("rating_kinopoisk_count", movie.getRatingKinopoiskCount());
        values.put("rating_imdb", movie.getRatingImdb());
        values.put("rating_imdb_count", movie.getRatingImdbCount());
        // The tv-show flag is stored as integer 1 or 0; the cursor mapper turns any value above 0
        // back into true.
        values.put("serial", movie.isTvShow() ? 1 : 0);
        values.put("serial_end_year", movie.getTvShowEndYear());
        values.put("serial_ended", movie.isTvShowFinished());
        values.put("year", movie.getYear());
        return values;
    }
}
