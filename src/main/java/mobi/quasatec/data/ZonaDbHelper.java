/*
 * Opens zona.db at schema version 2 and builds or migrates its tables from SQL scripts kept as raw
 * resources, read through RawSqlReader. onCreate and onUpgrade share one V1-to-V2 migration, so
 * new and upgraded files end with the same tables. The migration moves favorite movie data into a
 * movies table, rebuilds favorites to point at it and adds watched_episodes. Foreign keys are
 * switched on each time a writable database is opened.
 */
package mobi.quasatec.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import mobi.cinema.R;
import mobi.quasatec.data.db.mapper.MovieContentMapper;
import mobi.quasatec.data.db.mapper.MovieCursorMapper;

public class ZonaDbHelper extends SQLiteOpenHelper {

    private final Context context;

    public ZonaDbHelper(Context context) {
        super(context, "zona.db", null, 2);
        this.context = context;
    }

    private void copyMoviesToFavorites(SQLiteDatabase database) {
        Cursor cursor = database.query("movies", new String[] { "zona_id" }, null, null, null, null, null);
        // At this point movies holds the rows loaded by loadFavoriteMovies, so each of them gets a
        // new favorites row; insert results are ignored.
        while (cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put("zona_id", cursor.getLong(cursor.getColumnIndex("zona_id")));
            database.insert("favorites", null, values);
        }
        cursor.close();
    }

    private void loadFavoriteMovies(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            RawSqlReader sqlReader = new RawSqlReader(context, R.raw.select_favorites);
            // Each row of the select_favorites script is mapped to a Movie and then to content
            // values for movies; the transaction commits only if no exception is thrown while
            // reading the rows.
            Cursor cursor = db.rawQuery(sqlReader.readRawSql(), null);
            while (cursor.moveToNext()) {
                MovieCursorMapper cursorMapper = new MovieCursorMapper(cursor);
                MovieContentMapper contentMapper = new MovieContentMapper(cursorMapper.toMovie());
                db.insert("movies", null, contentMapper.toContentValues());
            }
            cursor.close();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private void createMoviesTable(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            RawSqlReader sqlReader = new RawSqlReader(context, R.raw.create_movies);
            db.execSQL(sqlReader.readRawSql());
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.d("ZonaDbHelper", e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    private void createNewFavoritesTable(SQLiteDatabase db) {
        db.beginTransaction();
        try {
            RawSqlReader sqlReader = new RawSqlReader(context, R.raw.create_new_favorites);
            db.execSQL(sqlReader.readRawSql());
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            Log.d("ZonaDbHelper", e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Runs without a transaction of its own and lets SQL errors propagate.
     */
    private void createFavoritesTable(SQLiteDatabase db) {
        Log.d("ZonaDbHelper", "Creating V1 schema");
        RawSqlReader sqlReader = new RawSqlReader(context, R.raw.create_favorites);
        db.execSQL(sqlReader.readRawSql());
    }

    private void createWatchedEpisodesTable(SQLiteDatabase database) {
        database.beginTransaction();
        try {
            RawSqlReader sqlReader = new RawSqlReader(context, R.raw.create_watched_episodes);
            database.execSQL(sqlReader.readRawSql());
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private void dropFavoritesTable(SQLiteDatabase database) {
        database.beginTransaction();
        try {
            RawSqlReader sqlReader = new RawSqlReader(context, R.raw.drop_favorites);
            database.execSQL(sqlReader.readRawSql());
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Order matters: movies must be filled from the old favorites before that table is dropped,
     * and the new favorites table is filled only after movies holds the rows its entries refer to.
     */
    private void upgradeFromV1(SQLiteDatabase database) {
        Log.d("ZonaDbHelper", "Upgrading schema from V1 to V2");
        createMoviesTable(database);
        loadFavoriteMovies(database);
        dropFavoritesTable(database);
        createNewFavoritesTable(database);
        copyMoviesToFavorites(database);
        createWatchedEpisodesTable(database);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // A fresh database is built with the V1 schema and then migrated to V2
        createFavoritesTable(sqLiteDatabase);
        upgradeFromV1(sqLiteDatabase);
    }

    @Override
    public void onOpen(SQLiteDatabase database) {
        super.onOpen(database);
        if (!database.isReadOnly()) {
            database.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Only the step from version 1 to 2 is handled; any other version pair leaves the schema
        // unchanged.
        if (oldVersion == 1 && newVersion == 2) {
            upgradeFromV1(sqLiteDatabase);
        }
    }
}
