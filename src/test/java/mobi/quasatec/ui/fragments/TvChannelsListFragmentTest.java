package mobi.quasatec.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

import catalogue.CatalogueServer;
import mobi.cinema.R;
import mobi.quasatec.Crashes;
import mobi.quasatec.StartApp;
import mobi.quasatec.ZonaApplication;
import mobi.quasatec.model.TvChannel;
import mobi.quasatec.ui.MainActivity;
import mobi.quasatec.ui.VideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Drawer -> TV channels lists the non-adult channels; a tap plays the first link's stream, or shows the channel error. */
@RunWith(RobolectricTestRunner.class)
public class TvChannelsListFragmentTest {

    private CatalogueServer server;

    @Before
    public void serve() {
        server = StartApp.serveCatalogue();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static GridView openChannels(Activity activity) {
        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        drawer.getMenu().performIdentifierAction(R.id.drawer_tv_channels, 0);
        StartApp.settle(() -> {
            GridView grid = activity.findViewById(R.id.tv_channels);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
        });
        return activity.findViewById(R.id.tv_channels);
    }

    @Test
    public void tappedChannelPlaysItsFirstWorkingLink() throws Exception {
        Activity activity = StartApp.launch();
        GridView grid = openChannels(activity);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("Первый городской", ((TvChannel) grid.getAdapter().getItem(0)).getTitle());
        assertEquals("Кино плюс", ((TvChannel) grid.getAdapter().getItem(2)).getTitle());

        grid.performItemClick(null, 0, 0);
        StartApp.settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/media/live.m3u8?via=glaztv",
                started.getStringExtra("zona.mobi.tv_link"));

        grid.performItemClick(null, 0, 0);
        StartApp.settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(started.getStringExtra("zona.mobi.tv_link"),
                shadowOf(activity).getNextStartedActivity().getStringExtra("zona.mobi.tv_link"));
    }

    @Test
    public void channelWithNoWorkingLinkShowsTheChannelError() throws Exception {
        Activity activity = StartApp.launch();
        GridView grid = openChannels(activity);
        server.stop();

        grid.performItemClick(null, 1, 1);
        String error = activity.getString(R.string.tv_channel_error);
        StartApp.settle(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        ShadowToast.reset();
        grid.performItemClick(null, 1, 1);
        StartApp.settle(() -> error.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aLookupThatEndsAfterTheScreenIsLeftIsDropped() throws Exception {
        try (Crashes crashes = new Crashes()) {
            Activity activity = StartApp.launch();
            GridView grid = openChannels(activity);
            server.stop();
            grid.performItemClick(null, 1, 1);
            ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu()
                    .performIdentifierAction(R.id.drawer_movies, 0);
            ((MainActivity) activity).getSupportFragmentManager().executePendingTransactions();
            long end = System.currentTimeMillis() + 2000;
            StartApp.settle(() -> System.currentTimeMillis() > end);
            assertEquals(new ArrayList<Throwable>(), crashes.seen());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void channelsLoadWhenTheScreenIsRestoredAfterTheProcessWasKilled() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        openChannels(main.get());
        Bundle saved = new Bundle();
        main.pause().stop().saveInstanceState(saved).destroy();

        MainActivity restored = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
        StartApp.settle(() -> ((GridView) restored.findViewById(R.id.tv_channels)).getCount() == 3);
    }

    @Test
    public void aChannelListThatFailsEndsItsProgressAndShowsTheError() throws Exception {
        Activity activity = StartApp.launch();
        ((ZonaApplication) activity.getApplication()).setBaseUrl("http://127.0.0.1:9");
        ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.drawer_tv_channels, 0);
        StartApp.settle(() -> activity.findViewById(R.id.tv_channels) != null
                && String.valueOf(ShadowToast.getTextOfLatestToast()).contains("127.0.0.1:9"));
        View channels = (View) activity.findViewById(R.id.tv_channels).getParent();
        assertEquals(View.GONE, channels.findViewById(android.R.id.progress).getVisibility());
    }
}
