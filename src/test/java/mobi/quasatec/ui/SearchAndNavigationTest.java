/*
 * Launches the main screen before each test and waits for the first films page. It then drives
 * search by delivering ACTION_SEARCH intents through instrumentation, filters the channel list
 * from the toolbar search field, and switches screens through the drawer, D-pad keys and MENU.
 * Search results live in a fragment tagged "search" whose grid reuses the films grid's id. Server
 * request counts check search paging and how the query is placed in the path. drawerOpened()
 * advances the clock and draws a frame, because the drawer opens by animation.
 */
package mobi.quasatec.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import catalogue.CatalogueServer;
import mobi.cinema.R;
import mobi.quasatec.StartApp;
import mobi.quasatec.ZonaApplication;
import mobi.quasatec.model.Movie;
import mobi.quasatec.model.TvChannel;
import mobi.quasatec.ui.fragments.FavoritesFragment;
import mobi.quasatec.ui.fragments.MoviesListFragment;
import mobi.quasatec.ui.fragments.TvChannelsListFragment;
import mobi.quasatec.ui.fragments.TvShowsListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search, the channel filter, the drawer, D-pad edges and MENU, from the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class SearchAndNavigationTest {

    private CatalogueServer server;
    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        server = StartApp.serveCatalogue();
        activity = (MainActivity) StartApp.launch();
        GridView films = activity.findViewById(R.id.movies);
        StartApp.settle(() -> films.getAdapter() != null && films.getAdapter().getCount() > 0);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The ACTION_SEARCH intent SearchView sends to the searchable MainActivity, delivered as the system does. */
    private GridView search(String query) {
        // The component is set explicitly, and callActivityOnNewIntent hands the intent to the
        // running activity's onNewIntent.
        Intent intent = new Intent(Intent.ACTION_SEARCH).setComponent(activity.getComponentName())
                .putExtra(SearchManager.QUERY, query);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, intent);
        // The wait needs both the fragment and a search request, so the returned grid belongs to a
        // search that has already started.
        StartApp.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("search") != null
                && server.count("/api/v1/search/") > 0);
        // The results grid shares R.id.movies with the films grid, so it is looked up inside the
        // fragment's view rather than the activity.
        return activity.getSupportFragmentManager().findFragmentByTag("search").requireView()
                .findViewById(R.id.movies);
    }

    private void select(int drawerItem) {
        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        navigation.getMenu().performIdentifierAction(drawerItem, 0);
        // A condition that is already true lets pending main-thread work run once before the test
        // goes on.
        StartApp.settle(() -> true);
    }

    private void key(int keyCode) {
        // A full key press sends down and then up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /** The drawer slides in frame by frame: lets a second pass, draws a frame, then closes it again. */
    private boolean drawerOpened() {
        // One second of looper time lets the slide animation advance, and drawing the decor view
        // into a bitmap renders a frame during that slide.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        boolean open = drawer.isDrawerVisible(GravityCompat.START);
        // Closing without animation leaves the drawer shut for the next check.
        drawer.closeDrawer(GravityCompat.START, false);
        return open;
    }

    @Test
    public void searchShowsPagedResultsAndOpensTheSeriesScreen() {
        GridView results = search("н");
        // The first page of results holds ten items.
        StartApp.settle(() -> results.getAdapter() != null && results.getAdapter().getCount() == 10);
        // Scrolling to the tenth item asks for page 2, and the total of 13 means that page added
        // three.
        results.smoothScrollToPosition(9);
        StartApp.settle(() -> results.getAdapter().getCount() == 13);
        // Page 2 is asked for once, at the path where the query appears percent-encoded.
        assertEquals(1, server.count("/api/v1/search/%D0%BD?page=2"));

        int series = 0;
        while (!((Movie) results.getAdapter().getItem(series)).isTvShow()) series++;
        results.performItemClick(null, series, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TvSeriesActivity.class.getName(), started.getComponent().getClassName());
        // The series screen gets the tapped item under the "mobi.quasatec.tv_show" extra, and the
        // ids must match.
        assertEquals(((Movie) results.getAdapter().getItem(series)).getId(),
                ((Movie) started.getParcelableExtra("mobi.quasatec.tv_show")).getId());
    }

    @Test
    public void searchWithNoMatchShowsTheQueryInTheFailureMessage() {
        search("a/b");
        TextView failed = activity.findViewById(R.id.message_search_failed);
        StartApp.settle(() -> failed.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.message_search_failed, "a/b"), failed.getText().toString());
        // The query's slash reaches the server as a plus sign, so the query stays one path
        // segment, and page 1 is asked for once.
        assertEquals(1, server.count("/api/v1/search/a+b?page=1"));
    }

    @Test
    public void aSearchThatFailsShowsTheFailureMessage() {
        ((ZonaApplication) activity.getApplication()).setBaseUrl("http://127.0.0.1:9");
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, new Intent(Intent.ACTION_SEARCH)
                .setComponent(activity.getComponentName()).putExtra(SearchManager.QUERY, "н"));
        StartApp.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("search") != null);
        View search = activity.getSupportFragmentManager().findFragmentByTag("search").requireView();
        TextView failed = search.findViewById(R.id.message_search_failed);
        StartApp.settle(() -> failed.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.message_search_failed, "н"), failed.getText().toString());
        // The progress bar is hidden once the failure message shows.
        assertEquals(View.GONE, search.findViewById(android.R.id.progress).getVisibility());
    }

    @Test
    public void typingWhileTheChannelsShowFiltersThemByNamePrefix() {
        select(R.id.drawer_tv_channels);
        GridView channels = activity.findViewById(R.id.tv_channels);
        StartApp.settle(() -> channels.getAdapter() != null && channels.getAdapter().getCount() == 3);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        MenuItem searchItem = toolbar.getMenu().findItem(R.id.action_search);
        searchItem.expandActionView();
        SearchView field = (SearchView) searchItem.getActionView();

        // The leading space and mixed case still match one channel, so the filter ignores both and
        // matches the start of the title. Passing false filters as the user types, without
        // submitting.
        field.setQuery(" нАУ", false);
        assertEquals(1, channels.getAdapter().getCount());
        assertEquals("Наука и жизнь", ((TvChannel) channels.getAdapter().getItem(0)).getTitle());
        // Clearing the query brings back all three channels.
        field.setQuery("", false);
        assertEquals(3, channels.getAdapter().getCount());
    }

    @Test
    public void drawerSwitchesScreensAndDpadEdgesOpenTheDrawerAndSearch() {
        GridView films = activity.findViewById(R.id.movies);
        // From the first cell, right moves the selection to 1, left moves it back, and a further
        // left at the edge opens the drawer.
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(1, films.getSelectedItemPosition());
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(0, films.getSelectedItemPosition());
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(drawerOpened());
        // Focus is put back on the grid before each key, so the key goes to the grid.
        films.requestFocus();
        key(KeyEvent.KEYCODE_MENU);
        assertTrue(drawerOpened());
        films.requestFocus();
        // Up from the top row expands the toolbar's search action.
        key(KeyEvent.KEYCODE_DPAD_UP);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_search).isActionViewExpanded());

        // Each row holds a drawer item, the toolbar title it should set, and the fragment class
        // expected in content_container. Movies comes last, so the loop ends back on the starting
        // screen.
        Object[][] items = {
                {R.id.drawer_tv_shows, R.string.toolbar_tv_series, TvShowsListFragment.class},
                {R.id.drawer_tv_channels, R.string.toolbar_tv_channels, TvChannelsListFragment.class},
                {R.id.drawer_favorites, R.string.toolbar_favorites, FavoritesFragment.class},
                {R.id.drawer_movies, R.string.toolbar_movies, MoviesListFragment.class}};
        for (Object[] item : items) {
            select((int) item[0]);
            assertEquals(activity.getString((int) item[1]), toolbar.getTitle().toString());
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
            // The fragment must be both of the expected class and visible, not just added.
            assertTrue(((Class<?>) item[2]).isInstance(shown) && shown.isVisible());
        }
    }
}
