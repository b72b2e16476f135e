/*
 * Tests the TV series grid and the series screen, TvSeriesActivity, against the catalogue server.
 * Before each test, the main screen is switched to the series grid through the drawer, and the
 * intent started by tapping one series is kept. Each test then builds fresh series screens from
 * that intent with open(), so ticks and the favourites star stored by one screen must show on the
 * next. Seasons are listed top-down from the newest, a header tap loads and toggles a season's
 * episodes, and plays are checked through the link id on the VideoActivity intent. The last tests
 * cover failed episode and page loads and grids rebuilt by recreate().
 */
package mobi.quasatec.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Checkable;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

import catalogue.CatalogueServer;
import mobi.cinema.R;
import mobi.quasatec.Crashes;
import mobi.quasatec.StalledHost;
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

/** TV series: the grid, the series screen, its seasons, ticks, play button and star. */
@RunWith(RobolectricTestRunner.class)
public class TvSeriesTest {

    /**
     * Appending a season number gives the path whose requests are counted, as in SEASON + "3".
     */
    private static final String SEASON = "/api/v1/tvseries/beregovaya-ohrana/season/";
    private CatalogueServer server;
    private Intent intent;

    @Before
    public void openGrid() throws Exception {
        server = StartApp.serveCatalogue();
        MainActivity main = (MainActivity) StartApp.launch();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.drawer_tv_shows, 0);
        // The grid view is created only after the switch, so the wait checks that it exists before
        // counting its three series.
        StartApp.settle(() -> main.findViewById(R.id.tv_shows) != null
                && ((GridView) main.findViewById(R.id.tv_shows)).getCount() == 3);
        GridView grid = main.findViewById(R.id.tv_shows);
        int position = 0;
        while (!((Movie) grid.getItemAtPosition(position)).getNameId().equals("beregovaya-ohrana")) position++;
        grid.performItemClick(null, position, 0);
        // Taking the intent clears it from the main screen's queue; open() reuses the same intent
        // every time.
        intent = shadowOf(main).getNextStartedActivity();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens the series screen with the grid's intent and waits until it has loaded. */
    private TvSeriesActivity open() {
        TvSeriesActivity series = Robolectric.buildActivity(TvSeriesActivity.class, intent).setup().get();
        // A visible play button is the sign that the series has loaded.
        StartApp.settle(() -> series.findViewById(R.id.button_play).getVisibility() == View.VISIBLE);
        return series;
    }

    /** Taps the header of the n-th season from the top and waits for its episode rows. */
    private static LinearLayout season(TvSeriesActivity series, int index) {
        // Children of seasons_list run newest first, so index 0 is the latest season.
        View season = ((LinearLayout) series.findViewById(R.id.seasons_list)).getChildAt(index);
        season.findViewById(R.id.header).performClick();
        LinearLayout episodes = season.findViewById(R.id.episodes_list);
        // The first header tap is what loads the episodes, so the test waits for the rows to
        // appear.
        StartApp.settle(() -> episodes.getChildCount() > 0);
        return episodes;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Checkable tick(LinearLayout episodes, int row) {
        // The tick is both Checkable and a View; callers cast it to View to click it.
        return episodes.getChildAt(row).findViewById(R.id.episode_watched_indicator);
    }

    private static long playedLinkId(TvSeriesActivity series) {
        // Peeking waits without consuming; the next get then takes that intent, so later calls see
        // the plays that follow.
        StartApp.settle(() -> shadowOf(series).peekNextStartedActivity() != null);
        Intent video = shadowOf(series).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        // The link id defaults to 0 if the extra is missing.
        return video.getLongExtra("zona.mobi.link_id", 0);
    }

    @Test
    public void gridOpensSeriesWithItsDetailsSeasonsAndEpisodes() {
        TvSeriesActivity series = open();
        View root = series.findViewById(android.R.id.content);
        assertEquals("Береговая охрана", text(root, R.id.title_rus));
        assertEquals("Coast Guard", text(root, R.id.title));
        assertEquals("8.1 8.0 7.9", text(root, R.id.rating) + " " + text(root, R.id.rating_kinopoisk)
                + " " + text(root, R.id.rating_imdb));
        // Six rows are joined with spaces so they can be checked in one assertion.
        assertEquals("2013 50 мин Великобритания приключения Питер Лонг Джейн Уэст",
                text(root, R.id.year) + " " + text(root, R.id.length) + " " + text(root, R.id.country) + " "
                + text(root, R.id.genre) + " " + text(root, R.id.director) + " " + text(root, R.id.screenplay));
        // Only the years and the two labels are fixed; the rest of each date is left open.
        assertTrue(text(root, R.id.release_date).matches(".*2013 \\(в мире\\), .*2013.* \\(в России\\)"));
        assertEquals(View.GONE, root.findViewById(R.id.row_dvd_release_date).getVisibility());
        assertEquals("Будни спасателей на северном побережье.", text(root, R.id.description));
        assertEquals(View.GONE, root.findViewById(android.R.id.progress).getVisibility());
        assertEquals("Смотреть: сезон 1, серия 1", text(root, R.id.button_play));

        LinearLayout seasons = series.findViewById(R.id.seasons_list);
        assertEquals(3, seasons.getChildCount());
        assertEquals("Сезон 3", text(seasons.getChildAt(0), R.id.expand_collapse_button));
        LinearLayout episodes = season(series, 0);
        // Episodes within a season are listed newest first too: row 0 is episode 02 and row 1 is
        // episode 01.
        assertEquals("02 Финал", text(episodes.getChildAt(0), R.id.episode_number) + " "
                + text(episodes.getChildAt(0), R.id.episode_title));
        assertEquals("01 Серия 1", text(episodes.getChildAt(1), R.id.episode_number) + " "
                + text(episodes.getChildAt(1), R.id.episode_title));
        assertTrue(text(episodes.getChildAt(1), R.id.episode_release_date).contains("2015"));

        View header = seasons.getChildAt(0).findViewById(R.id.header);
        // The header collapses and then expands the list. The request count of one shows that
        // re-expanding does not ask again.
        header.performClick();
        assertEquals(View.GONE, episodes.getVisibility());
        header.performClick();
        assertEquals(View.VISIBLE, episodes.getVisibility());
        assertEquals(1, server.count(SEASON + "3"));

        episodes.getChildAt(0).performClick();
        // Tapping an episode row plays that episode, while the play button, with nothing ticked,
        // plays season 1, episode 1.
        assertEquals(3132, playedLinkId(series));
        series.findViewById(R.id.button_play).performClick();
        assertEquals(3111, playedLinkId(series));
    }

    @Test
    public void playGoesOnToTheNextSeasonAfterASeasonsLastEpisode() {
        TvSeriesActivity series = open();
        // Index 2 is season 1, and its top row is its last episode. Ticking it must move play on
        // to season 2.
        LinearLayout firstSeason = season(series, 2);
        ((View) tick(firstSeason, 0)).performClick();

        // The new screen reads the stored ticks, so its button already points at the next season.
        series = open();
        assertEquals("Смотреть: сезон 2, серия 1",
                ((TextView) series.findViewById(R.id.button_play)).getText().toString());
        series.findViewById(R.id.button_play).performClick();
        assertEquals(3121, playedLinkId(series));
    }

    @Test
    public void ticksAreStoredAndMarkedWhenTheSeasonLoadsAgain() {
        LinearLayout secondSeason = season(open(), 1);
        assertEquals("02", text(secondSeason.getChildAt(0), R.id.episode_number));
        ((View) tick(secondSeason, 1)).performClick();

        secondSeason = season(open(), 1);
        // The stored tick marks only the episode that was ticked, not its neighbour.
        assertTrue(tick(secondSeason, 1).isChecked());
        assertFalse(tick(secondSeason, 0).isChecked());
        ((View) tick(secondSeason, 1)).performClick();

        // Clicking a set tick clears it, and the cleared state is what the next screen loads.
        assertFalse(tick(season(open(), 1), 1).isChecked());
    }

    @Test
    public void starTogglesTheSeriesInFavourites() {
        // The star set on one screen must show as checked on a new one; clicking it again removes
        // the series for the following screen.
        open().findViewById(R.id.button_favorites).performClick();
        Checkable star = open().findViewById(R.id.button_favorites);
        assertTrue(star.isChecked());
        ((View) star).performClick();
        assertFalse(((Checkable) open().findViewById(R.id.button_favorites)).isChecked());
    }

    private static ZonaApplication app() {
        return (ZonaApplication) RuntimeEnvironment.getApplication();
    }

    /** A new main screen switched to the TV series grid, whose first page is asked for at the given API host. */
    private static ActivityController<MainActivity> showsGrid(String apiHost) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        GridView films = main.get().findViewById(R.id.movies);
        // The films page is awaited first, so the base URL change that follows affects only the
        // series grid's request.
        StartApp.settle(() -> films.getCount() > 0);
        app().setBaseUrl(apiHost);
        ((NavigationView) main.get().findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.drawer_tv_shows, 0);
        // Returns once the grid view exists, without waiting for any items.
        StartApp.settle(() -> main.get().findViewById(R.id.tv_shows) != null);
        return main;
    }

    @Test
    public void episodesThatFailToLoadShowTheErrorAndLeaveTheAppRunning() {
        try (Crashes crashes = new Crashes()) {
            // The lifecycle is stepped by hand up to resume, leaving visible() as a separate step
            // after the base URL is changed.
            ActivityController<TvSeriesActivity> series = Robolectric.buildActivity(TvSeriesActivity.class, intent)
                    .create().start().postCreate(null).resume();
            // The series was asked for on resume; the next episode is asked for once it comes.
            app().setBaseUrl("http://127.0.0.1:9");
            series.visible();
            // String.valueOf turns a missing toast into "null", so the check does not throw before
            // any toast appears.
            StartApp.settle(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("127.0.0.1:9"));
            // Nothing may have been recorded by Crashes while the episode load failed.
            assertEquals(new ArrayList<Throwable>(), crashes.seen());
        }
    }

    @Test
    public void aFailedFirstPageLoadsWhenTheGridIsRebuiltWithItemsOfTheNewScreen() {
        ActivityController<MainActivity> main = showsGrid("http://127.0.0.1:9");
        // The progress bar is found through the grid's parent view.
        View progress = ((View) main.get().findViewById(R.id.tv_shows).getParent()).findViewById(android.R.id.progress);
        // The failed first page hides the progress bar.
        StartApp.settle(() -> progress.getVisibility() == View.GONE);

        Activity before = main.get();
        app().setBaseUrl(server.baseUrl());
        GridView grid = main.recreate().get().findViewById(R.id.tv_shows);
        // The wait also needs child cells, because the next assertion reads a cell's context.
        StartApp.settle(() -> grid.getCount() == 3 && grid.getChildCount() > 0);
        // Cells must be inflated with the new activity's context, not the one destroyed by
        // recreate().
        assertNotSame(before, grid.getChildAt(0).getContext());
    }

    @Test
    public void aPageInFlightWhenTheGridIsRebuiltIsAskedForAgain() throws Exception {
        try (StalledHost stalled = new StalledHost()) {
            ActivityController<MainActivity> main = showsGrid(stalled.url());
            // The first page's request is hanging at the stalled host before the grid is rebuilt.
            StartApp.settle(() -> stalled.connections() > 0);
            app().setBaseUrl(server.baseUrl());
            GridView grid = main.recreate().get().findViewById(R.id.tv_shows);
            // The rebuilt grid must ask again at the real server and show all three series while
            // the old request still hangs.
            StartApp.settle(() -> grid.getCount() == 3);
        }
    }
}
