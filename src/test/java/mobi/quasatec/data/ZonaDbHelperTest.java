/*
 * Builds a version 1 zona.db by hand holding one favourite row, then launches the app against the
 * catalogue server and opens Favourites, so the app opens and upgrades the existing file. The test
 * first checks that the favourite is listed on screen. It then reopens the file read-only to check
 * that its version is 2, that the film's Russian name now sits in movies, that the favourite has
 * an added_at value, and that watched_episodes exists and is empty.
 */
package mobi.quasatec.data;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.GridView;

import com.google.android.material.navigation.NavigationView;

import catalogue.CatalogueServer;
import mobi.cinema.R;
import mobi.quasatec.StartApp;
import mobi.quasatec.model.Movie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A version 1 zona.db keeps its favourites when the app opens it as version 2. */
@RunWith(RobolectricTestRunner.class)
public class ZonaDbHelperTest {

    @Test
    public void version1FavoritesSurviveTheUpgrade() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The file is made at the app's database path for zona.db before the app starts, so the
        // app finds an existing database rather than creating one.
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("zona.db"), null);
        v1.execSQL(new RawSqlReader(context, R.raw.create_favorites).readRawSql());
        v1.execSQL("INSERT INTO favorites (zona_id, name_rus, name_id, mobi_link_id, serial, year)"
                + " VALUES (?, ?, ?, ?, ?, ?)", new Object[] {104, "Город огней", "gorod-ognej", 2104, 0, 2019});
        // Marking the file as version 1 is what makes the app run its upgrade when it opens it.
        v1.setVersion(1);
        v1.close();

        CatalogueServer server = StartApp.serveCatalogue();
        try {
            Activity main = StartApp.launch();
            ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu()
                    .performIdentifierAction(R.id.drawer_favorites, 0);
            // Favourites loads in the background; the main looper runs until the list view exists
            // and is visible.
            StartApp.settle(() -> main.findViewById(android.R.id.list) != null
                    && main.findViewById(android.R.id.list).getVisibility() == View.VISIBLE);
            GridView list = main.findViewById(android.R.id.list);
            assertEquals(1, list.getCount());
            assertEquals("gorod-ognej", ((Movie) list.getItemAtPosition(0)).getNameId());
        } finally {
            server.stop();
        }

        // The file is reopened only after the app has used it, so the version read back is the one
        // the app left.
        SQLiteDatabase v2 = SQLiteDatabase.openDatabase(context.getDatabasePath("zona.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        assertEquals(2, v2.getVersion());
        Cursor cursor = v2.rawQuery("SELECT (SELECT name_rus FROM movies WHERE zona_id = 104),"
                + " (SELECT count(*) FROM favorites WHERE zona_id = 104 AND added_at IS NOT NULL),"
                + " (SELECT count(*) FROM watched_episodes)", null);
        cursor.moveToFirst();
        // Joining the three values into one string shows them all in a single failure message: the
        // name, then 1 favourite with added_at set, then 0 watched episodes.
        assertEquals("Город огней 1 0", cursor.getString(0) + " " + cursor.getInt(1) + " " + cursor.getInt(2));
        cursor.close();
        v2.close();
    }
}
