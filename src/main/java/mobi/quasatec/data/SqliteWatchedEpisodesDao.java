/*
 * Records which episodes of a show have been watched, as watched_episodes rows pairing the movie's
 * name_id with an episode key. Reads and deletes go straight to the database, each opening it and
 * closing it in a finally block. Marking goes through MoviesDao first, so a movie row exists
 * before the episode row is inserted.
 */
package mobi.quasatec.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

import mobi.quasatec.model.Movie;

public class SqliteWatchedEpisodesDao implements WatchedEpisodesDao {

    private final ZonaDbHelper dbHelper;
    private final MoviesDao moviesDao;

    public SqliteWatchedEpisodesDao(ZonaDbHelper dbHelper, MoviesDao moviesDao) {
        this.dbHelper = dbHelper;
        this.moviesDao = moviesDao;
    }

    @Override
    public Set<String> getWatchedEpisodes(String movieNameId) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        try {
            String query = "SELECT episode_key FROM watched_episodes WHERE name_id=?";
            // String.valueOf on a null name id yields the text "null", so the query then matches
            // only rows stored with that literal value.
            Cursor cursor = database.rawQuery(query, new String[] { String.valueOf(movieNameId) });
            // A HashSet drops duplicate keys, and a name id with no rows gives an empty set rather
            // than null.
            Set<String> watchedEpisodes = new HashSet<>();
            while (cursor.moveToNext()) {
                String episodeKey = cursor.getString(cursor.getColumnIndex("episode_key"));
                watchedEpisodes.add(episodeKey);
            }
            cursor.close();
            return watchedEpisodes;
        } finally {
            database.close();
        }
    }

    @Override
    public boolean isEpisodeWatched(String movieNameId, String episodeKey) {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        try {
            String query = "SELECT * FROM watched_episodes WHERE name_id=? AND episode_key=?";
            Cursor cursor = database.rawQuery(query, new String[] { String.valueOf(movieNameId), episodeKey });
            boolean isWatched = cursor.getCount() > 0;
            cursor.close();
            return isWatched;
        } finally {
            database.close();
        }
    }

    @Override
    public boolean unmarkEpisode(Movie movie, String episodeKey) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        try {
            int deleted = database.delete("watched_episodes", "name_id=? AND episode_key=?",
                    new String[] { String.valueOf(movie.getNameId()), episodeKey });
            // True only when at least one row was removed, so unmarking an episode that was never
            // marked returns false.
            return deleted > 0;
        } finally {
            database.close();
        }
    }

    @Override
    public boolean markEpisodeWatched(Movie movie, String episodeKey) {
        // The existence check, the save and the insert each open and close their own database, so
        // no single transaction covers them; if saveMovie fails, the episode is not recorded and
        // false is returned.
        if (moviesDao.movieExists(movie)) {
            return insertWatchedEpisode(movie.getNameId(), episodeKey);
        } else {
            if (moviesDao.saveMovie(movie)) {
                return insertWatchedEpisode(movie.getNameId(), episodeKey);
            }
        }
        return false;
    }

    private boolean insertWatchedEpisode(String movieNameId, String episodeKey) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("name_id", movieNameId);
            values.put("episode_key", episodeKey);
            return database.insert("watched_episodes", null, values) > -1;
        } finally {
            database.close();
        }
    }
}
