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

import catalogue.CatalogueServer;
import mobi.cinema.R;
import mobi.quasatec.StartApp;
import mobi.quasatec.model.Movie;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 and 2: the app starts on the films grid, which pages through the catalogue. */
@RunWith(RobolectricTestRunner.class)
public class FilmsGridTest {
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
        for (JsonNode film : catalogue().get("films")) titles.add(film.get("name_rus").asText());
        return titles;
    }

    private static List<String> shownTitles(GridView grid) {
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) titles.add(((Movie) adapter.getItem(i)).getNameRus());
        return titles;
    }

    @Test
    public void startsOnFirstPageOfFilmsAndShowsPromoOnce() throws Exception {
        GridView grid = StartApp.launch().findViewById(R.id.movies);
        StartApp.settle(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);

        assertEquals(catalogueTitles().subList(0, catalogue().get("page_size").asInt()), shownTitles(grid));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Сделано для @SampleChannel (Telegram)", ShadowToast.getTextOfLatestToast());

        StartApp.launch();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void scrollingToTheEndLoadsEveryPageOnce() throws Exception {
        Activity activity = StartApp.launch();
        GridView grid = activity.findViewById(R.id.movies);
        StartApp.settle(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);

        grid.setSelection(grid.getCount() - 1);
        List<String> all = catalogueTitles();
        StartApp.settle(() -> grid.getAdapter().getCount() >= all.size());
        assertEquals(all, shownTitles(grid));

        grid.setSelection(grid.getCount() - 1);
        StartApp.settle(() -> grid.getLastVisiblePosition() == all.size() - 1);
        // A page asked for shows the progress bar until its answer comes, and the server counts
        // the request before answering: between them, a request is caught however far it got.
        assertEquals(View.GONE, activity.findViewById(android.R.id.progress).getVisibility());
        assertEquals(1, server.count("/api/v1/movies?page=2"));
        assertEquals(0, server.count("/api/v1/movies?page=3"));
    }
}
