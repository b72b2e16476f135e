/*
 * Drives the film screen's favourites star and the drawer's Favourites screen against the
 * catalogue server, which is started and stopped around each test. Films are opened with
 * MovieActivityTest.tapFilm, which returns the film activity whose star is clicked. The favourites
 * list is read once openFavorites has waited for it to load. One test checks starring, unstarring,
 * the list's order and that tapping an item starts MovieActivity with that film. The other checks
 * the empty message, and that a series added straight to the database starts TvSeriesActivity.
 */
package mobi.quasatec.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.google.android.material.navigation.NavigationView;

import catalogue.CatalogueServer;
import mobi.cinema.R;
import mobi.quasatec.StartApp;
import mobi.quasatec.data.SqliteFavoritesDao;
import mobi.quasatec.data.ZonaDbHelper;
import mobi.quasatec.model.Movie;
import mobi.quasatec.ui.hacks.ToggleImageButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The film screen's star and the Favourites screen of the drawer. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    private CatalogueServer server;

    @Before
    public void setUp() {
        server = StartApp.serveCatalogue();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static ToggleImageButton star(Activity film) {
        return film.findViewById(R.id.button_favorites);
    }

    /** Opens Favourites from the drawer and waits until it shows its list or its empty message. */
    private static void openFavorites(Activity main) {
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        drawer.getMenu().performIdentifierAction(R.id.drawer_favorites, 0);
        // The wait ends once the films grid is gone, the empty-message view exists (it may be
        // hidden) and progress is gone, so it covers both a filled and an empty list.
        StartApp.settle(() -> main.findViewById(R.id.movies) == null
                && main.findViewById(R.id.favorites_empty_message) != null
                && main.findViewById(android.R.id.progress).getVisibility() == View.GONE);
    }

    @Test
    public void starredFilmsAreListedOldestFirstAndOpenTheFilmScreen() throws Exception {
        Activity main = StartApp.launch();
        // poslednij-poezd is starred first, so it is the oldest favourite.
        star(MovieActivityTest.tapFilm(main, "poslednij-poezd")).performClick();
        ToggleImageButton star = star(MovieActivityTest.tapFilm(main, "severnyj-veter"));
        star.performClick();
        assertTrue(star.isChecked());
        // Starring, unstarring and starring severnyj-veter again leaves it starred, and listed
        // after poslednij-poezd.
        star.performClick();
        assertFalse(star.isChecked());
        star.performClick();
        // Reopening a film shows its stored state: starred for poslednij-poezd, and unstarred for
        // a film never starred.
        assertTrue(star(MovieActivityTest.tapFilm(main, "poslednij-poezd")).isChecked());
        assertFalse(star(MovieActivityTest.tapFilm(main, "tihaya-gavan")).isChecked());

        openFavorites(main);
        GridView list = main.findViewById(android.R.id.list);
        assertEquals(2, list.getCount());
        assertEquals("poslednij-poezd", ((Movie) list.getItemAtPosition(0)).getNameId());
        assertEquals("severnyj-veter", ((Movie) list.getItemAtPosition(1)).getNameId());
        // Clicking position 1 should open the second favourite; the intent it starts is recorded
        // by Robolectric and read back, not run.
        list.performItemClick(null, 1, list.getItemIdAtPosition(1));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MovieActivity.class.getName(), opened.getComponent().getClassName());
        Movie movie = opened.getParcelableExtra("mobi.quasatec.movie");
        assertEquals("severnyj-veter", movie.getNameId());
    }

    @Test
    public void emptyFavoritesShowTheMessageAndASeriesOpensTheSeriesScreen() throws Exception {
        Activity main = StartApp.launch();
        openFavorites(main);
        assertTrue(main.findViewById(R.id.favorites_empty_message).getVisibility() == View.VISIBLE);

        // Only the id, nameId and series flag are set, and the row is written through the DAO
        // rather than the star.
        Movie series = new Movie();
        series.setId(201);
        series.setNameId("beregovaya-ohrana");
        series.setIsTvShow(true);
        new SqliteFavoritesDao(new ZonaDbHelper(RuntimeEnvironment.getApplication())).addFavorite(series);
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        // Going to Films and back makes Favourites open afresh, so it reads the newly added row.
        drawer.getMenu().performIdentifierAction(R.id.drawer_movies, 0);
        StartApp.settle(() -> main.findViewById(R.id.movies) != null);
        openFavorites(main);
        GridView list = main.findViewById(android.R.id.list);
        list.performItemClick(null, 0, list.getItemIdAtPosition(0));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(TvSeriesActivity.class.getName(), opened.getComponent().getClassName());
        // A series is passed under the tv_show extra, while a film is passed under the movie
        // extra.
        Movie movie = opened.getParcelableExtra("mobi.quasatec.tv_show");
        assertEquals("beregovaya-ohrana", movie.getNameId());
    }
}
