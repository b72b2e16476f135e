/*
 * Drives the main screen's films grid under Robolectric against a local catalogue server, which is
 * started before each test and stopped after it. Expected titles are read from the catalogue.json
 * resource found next to CatalogueServer, and they are compared in file order with the Movie names
 * held by the grid's adapter. The tests cover the first page and its one-time toast, paging to the
 * end with each page asked for once, and asking again for a page after the activity is recreated,
 * both after the page failed and while it is still in flight. A last test checks that a background
 * thread started after the first page leaves no recorded crash.
 */
package mobi.quasatec.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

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

/** The app starts on the films grid, which pages through the catalogue. */
@RunWith(RobolectricTestRunner.class)
public class FilmsGridTest {
    /**
     * A fresh server for each test; its per-path request counts are what the paging assertions
     * read.
     */
    private CatalogueServer server;

    @Before
    public void setUp() {
        server = StartApp.serveCatalogue();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static JsonNode catalogue() throws Exception {
        return new ObjectMapper().readTree(CatalogueServer.class.getResourceAsStream("/catalogue/catalogue.json"));
    }

    /** The data file's film titles, in its order. */
    private static List<String> catalogueTitles() throws Exception {
        List<String> titles = new ArrayList<>();
        // Takes "name_rus" from each entry of the "films" array; if "films" is absent, get returns
        // null and the for-each throws a NullPointerException.
        for (JsonNode film : catalogue().get("films")) titles.add(film.get("name_rus").asText());
        return titles;
    }

    private static List<String> shownTitles(GridView grid) {
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = grid.getAdapter();
        // Every adapter item is cast to Movie, so the grid must hold Movie objects, and getNameRus
        // is what gets compared with the file's name_rus.
        for (int i = 0; i < adapter.getCount(); i++) titles.add(((Movie) adapter.getItem(i)).getNameRus());
        return titles;
    }

    @Test
    public void startsOnFirstPageOfFilmsAndShowsPromoOnce() throws Exception {
        GridView grid = StartApp.launch().findViewById(R.id.movies);
        // The first page arrives asynchronously, so the test waits for at least one item before
        // reading the adapter.
        StartApp.settle(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);

        // Only the first page_size titles are expected: with a page_size of 10, the first ten
        // titles in the file. A second page fetched without scrolling would make the lists differ.
        assertEquals(catalogueTitles().subList(0, catalogue().get("page_size").asInt()), shownTitles(grid));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Сделано для @SampleChannel (Telegram)", ShadowToast.getTextOfLatestToast());

        // A second launch in the same application must not add a toast, so the promo is shown once
        // rather than on every launch.
        StartApp.launch();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void scrollingToTheEndLoadsEveryPageOnce() throws Exception {
        Activity activity = StartApp.launch();
        GridView grid = activity.findViewById(R.id.movies);
        StartApp.settle(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);

        // Selecting the last cell is what asks for the next page; the wait then runs until the
        // adapter holds at least as many items as the file.
        grid.setSelection(grid.getCount() - 1);
        List<String> all = catalogueTitles();
        StartApp.settle(() -> grid.getAdapter().getCount() >= all.size());
        assertEquals(all, shownTitles(grid));

        // Selecting the end again once everything is loaded must not ask for more. The
        // last-visible check makes sure the grid really reached the end before the counts are
        // read.
        grid.setSelection(grid.getCount() - 1);
        StartApp.settle(() -> grid.getLastVisiblePosition() == all.size() - 1);
        // A page asked for shows the progress bar until its answer comes, and the server counts
        // the request before answering: between them, a request is caught however far it got.
        assertEquals(View.GONE, activity.findViewById(android.R.id.progress).getVisibility());
        // These two counts rely on the catalogue filling exactly two pages: page 2 is asked for
        // once, and no page beyond it is asked for.
        assertEquals(1, server.count("/api/v1/movies?page=2"));
        assertEquals(0, server.count("/api/v1/movies?page=3"));
    }

    /**
     * The base URL lives on the application object, so changing it redirects the requests that
     * follow from any screen.
     */
    private static ZonaApplication app() {
        return (ZonaApplication) RuntimeEnvironment.getApplication();
    }

    /** Page 1 shown, then the grid scrolled to its end with the API at the stalled host: page 2 is in flight. */
    private static void askForPage2(ActivityController<MainActivity> main, StalledHost stalled) {
        GridView grid = main.get().findViewById(R.id.movies);
        StartApp.settle(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // The base URL is switched only after page 1 has arrived, so only the page 2 request goes
        // to the stalled host.
        app().setBaseUrl(stalled.url());
        grid.setSelection(grid.getCount() - 1);
        // A connection at the stalled host shows that the request has left the app and is hanging
        // there, not still queued.
        StartApp.settle(() -> stalled.connections() > 0);
    }

    @Test
    public void aFailedPageIsAskedForAgainWhenTheGridIsRebuilt() throws Exception {
        // setup() runs create, start and resume; the controller is kept so that recreate() can
        // rebuild the activity later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try (StalledHost stalled = new StalledHost()) {
            askForPage2(main, stalled);
            View progress = main.get().findViewById(android.R.id.progress);
            assertEquals(View.VISIBLE, progress.getVisibility());
            // Closing the stalled host makes the hanging request fail, and the progress bar going
            // away shows that the failure was handled.
            stalled.close();
            StartApp.settle(() -> progress.getVisibility() == View.GONE);
        }
        // The real server is restored before the recreate, so the rebuilt grid's fresh request for
        // page 2 can succeed.
        app().setBaseUrl(server.baseUrl());
        GridView grid = main.recreate().get().findViewById(R.id.movies);
        grid.setSelection(grid.getCount() - 1);
        List<String> all = catalogueTitles();
        StartApp.settle(() -> grid.getAdapter().getCount() >= all.size());
        assertEquals(all, shownTitles(grid));
    }

    @Test
    public void aPageInFlightWhenTheGridIsRebuiltIsAskedForAgain() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try (StalledHost stalled = new StalledHost()) {
            askForPage2(main, stalled);
            // The base URL is restored while the page 2 request is still hanging. The recreated
            // grid must ask again at the real server instead of waiting for the old answer; the
            // stalled host closes only after the assertions.
            app().setBaseUrl(server.baseUrl());
            GridView grid = main.recreate().get().findViewById(R.id.movies);
            List<String> all = catalogueTitles();
            StartApp.settle(() -> grid.getAdapter().getCount() >= all.size());
            assertEquals(all, shownTitles(grid));
        }
    }

    @Test
    public void aFailedCertificateCheckAfterAPageLeavesTheAppRunning() throws Exception {
        // A snapshot taken up front, so that only threads started during the test are waited for.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        try (Crashes crashes = new Crashes()) {
            GridView grid = StartApp.launch().findViewById(R.id.movies);
            StartApp.settle(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
            // The check runs on a plain thread of its own, which reaches no https host here.
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                // "Thread-" is the prefix Java gives unnamed threads. Each new one is joined for
                // up to five seconds so that any throwable it raises is recorded before the check.
                if (!before.contains(thread) && thread.getName().startsWith("Thread-")) thread.join(5000);
            }
            // Comparing against an empty list makes a failure print whatever throwables were
            // recorded.
            assertEquals(new ArrayList<Throwable>(), crashes.seen());
        }
    }
}
