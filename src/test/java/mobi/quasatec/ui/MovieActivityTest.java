/*
 * Checks the film detail screen, MovieActivity, against the catalogue server. Screens are reached
 * either by tapping a cell in the films grid and building the activity from the intent the tap
 * started, or directly from an intent built the way the grid builds it, for films that are not on
 * the first page. loaded() waits until the play button is visible and the Russian title is filled
 * in, and only then are fields read. The tests cover the text of every detail row, rows hidden
 * when data is missing, the error toast for an unknown film, and a reload after returning to a
 * screen whose first load failed.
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
import android.widget.TextView;

import catalogue.CatalogueServer;
import mobi.cinema.R;
import mobi.quasatec.StartApp;
import mobi.quasatec.ZonaApplication;
import mobi.quasatec.model.Movie;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The film screen, opened as the films grid opens it, against the catalogue stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MovieActivityTest {
    private CatalogueServer server;

    @Before
    public void setUp() {
        server = StartApp.serveCatalogue();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the films grid's cell of this film and starts the screen that the tap asks for. */
    static MovieActivity tapFilm(Activity main, String nameId) {
        GridView grid = main.findViewById(R.id.movies);
        StartApp.settle(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        int position = 0;
        while (!((Movie) grid.getItemAtPosition(position)).getNameId().equals(nameId)) position++;
        grid.performItemClick(null, position, grid.getItemIdAtPosition(position));
        return loaded(Robolectric.buildActivity(MovieActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get());
    }

    /** The intent the films grid builds for a film (used for films beyond the grid's first page). */
    private static Intent gridIntent(long id, String nameId, long mobiLinkId) {
        // Only the id, nameId and mobiLinkId are set; everything else the screen shows has to come
        // from the server's answer.
        Movie movie = new Movie();
        movie.setId(id);
        movie.setNameId(nameId);
        movie.setMobiLinkId(mobiLinkId);
        return new Intent(RuntimeEnvironment.getApplication(), MovieActivity.class)
                .putExtra("mobi.quasatec.movie", movie);
    }

    private static MovieActivity loaded(MovieActivity activity) {
        // Both conditions together mark the film's data as shown: a visible play button and a
        // non-empty title.
        StartApp.settle(() -> shown(activity, R.id.button_play) && text(activity, R.id.title_rus).length() > 0);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void tappedFilmShowsItsDetails() throws Exception {
        MovieActivity film = tapFilm(StartApp.launch(), "severnyj-veter");
        assertEquals("Северный ветер", text(film, R.id.title_rus));
        assertEquals("North Wind", text(film, R.id.title));
        // The three ratings are joined in row order (the overall rating, then Kinopoisk, then
        // IMDb) so they can be checked in one assertion.
        assertEquals("7.4 7.1 6.9", text(film, R.id.rating) + " "
                + text(film, R.id.rating_kinopoisk) + " " + text(film, R.id.rating_imdb));
        assertEquals("2015", text(film, R.id.year));
        assertEquals("1 ч 44 мин", text(film, R.id.length));
        assertEquals("Россия", text(film, R.id.country));
        assertEquals("драма", text(film, R.id.genre));
        assertEquals("Иван Петров", text(film, R.id.director));
        assertEquals("Анна Смирнова, Олег Ким", text(film, R.id.screenplay));
        assertEquals("March 20, 2015 (в мире), April 2, 2015 (в России)", text(film, R.id.release_date));
        assertEquals("July 15, 2015", text(film, R.id.release_date_dvd));
        assertEquals("Метеоролог остаётся на далёкой станции на всю зиму.", text(film, R.id.description));
        // The poster is expected to be requested from the server exactly once.
        StartApp.settle(() -> server.count("/img/severnyj-veter-1000.png") == 1);
    }

    @Test
    public void rowsWithNoDataAreHiddenAlsoAfterAnotherFilmShowedThem() throws Exception {
        // This film lacks an IMDb rating, a screenplay and a DVD date, so those rows and the IMDb
        // icon must be hidden while the rest are shown.
        MovieActivity harbour = tapFilm(StartApp.launch(), "tihaya-gavan");
        assertTrue(shown(harbour, R.id.rating) && shown(harbour, R.id.rating_kinopoisk));
        assertFalse(shown(harbour, R.id.rating_imdb) || shown(harbour, R.id.rating_imdb_icon));
        assertEquals("September 1, 2012 (в мире)", text(harbour, R.id.release_date));
        assertFalse(shown(harbour, R.id.row_screenplay) || shown(harbour, R.id.row_dvd_release_date));

        // The bridge screen is built after a film that showed some of these rows, so each row is
        // proven to be hidden by that film's own missing data, not by leftover state.
        MovieActivity bridge = loaded(Robolectric.buildActivity(MovieActivity.class,
                gridIntent(113, "steklyannyj-most", 2113)).setup().get());
        assertEquals("Стеклянный мост", text(bridge, R.id.title_rus));
        for (int row : new int[] {R.id.row_title, R.id.row_ratings, R.id.row_year, R.id.row_length,
                R.id.row_country, R.id.row_genre, R.id.row_director, R.id.row_screenplay,
                R.id.row_release_date, R.id.row_dvd_release_date}) {
            // The row's resource name is used as the failure message, so a failure names the row
            // left visible.
            assertFalse(bridge.getResources().getResourceEntryName(row), shown(bridge, row));
        }
    }

    @Test
    public void unknownFilmShowsTheErrorToast() {
        MovieActivity film = Robolectric.buildActivity(MovieActivity.class,
                gridIntent(999, "net-takogo-filma", 2999)).setup().get();
        // Two toasts are awaited, and the latest one must mention the 404 status.
        StartApp.settle(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("404"));
        assertFalse(shown(film, R.id.button_play));
        // The screen stays open after the error instead of finishing.
        assertFalse(film.isFinishing());
    }

    @Test
    public void filmThatFailedToLoadLoadsWhenTheScreenIsReturnedTo() {
        ZonaApplication app = (ZonaApplication) RuntimeEnvironment.getApplication();
        // Requests to this base URL fail in these tests, so the first load goes wrong.
        app.setBaseUrl("http://127.0.0.1:9");
        ActivityController<MovieActivity> screen = Robolectric.buildActivity(MovieActivity.class,
                gridIntent(102, "tihaya-gavan", 2102)).setup();
        StartApp.settle(() -> ShadowToast.shownToastCount() == 2);
        app.setBaseUrl(server.baseUrl());
        // Pausing and resuming is all that triggers the second load, so the film is asked for
        // again on resume.
        MovieActivity film = loaded(screen.pause().resume().get());
        assertEquals("Тихая гавань", text(film, R.id.title_rus));
    }
}
