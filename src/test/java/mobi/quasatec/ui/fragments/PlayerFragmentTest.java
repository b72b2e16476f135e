package mobi.quasatec.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;

import catalogue.CatalogueServer;
import mobi.cinema.R;
import mobi.quasatec.Crashes;
import mobi.quasatec.StalledHost;
import mobi.quasatec.StartApp;
import mobi.quasatec.ZonaApplication;
import mobi.quasatec.ui.VideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Playback of a film's video record through VideoActivity and PlayerFragment. */
@RunWith(RobolectricTestRunner.class)
public class PlayerFragmentTest {
    private CatalogueServer server;

    @Before
    public void serve() {
        server = StartApp.serveCatalogue();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** VideoActivity started with the intent the film screen's Play button builds. */
    private static ActivityController<VideoActivity> play(long mobiLinkId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("zona.mobi.link_id", mobiLinkId);
        return Robolectric.buildActivity(VideoActivity.class, intent).setup();
    }

    private static SimpleExoPlayer player(VideoActivity activity) {
        try {
            Field field = PlayerFragment.class.getDeclaredField("player");
            field.setAccessible(true);
            return (SimpleExoPlayer) field.get(activity.getSupportFragmentManager().findFragmentByTag("PlayerFragment"));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static SimpleExoPlayer ready(ActivityController<VideoActivity> video) {
        StartApp.settle(() -> player(video.get()) != null && player(video.get()).getPlaybackState() == Player.STATE_READY);
        return player(video.get());
    }

    @Test
    public void playingAFilmOpensItsLowQualityUrl() {
        ready(play(2101));
        assertEquals(1, server.count("/api/v1/video/2101"));
        assertEquals(1, server.count("/media/lq.mp4"));
        assertEquals(0, server.count("/media/hd.mp4"));
    }

    @Test
    public void positionSavedOnStopIsRestoredOnNextPlay() {
        ActivityController<VideoActivity> first = play(2101);
        ready(first).seekTo(42000);
        first.pause().stop().destroy();
        assertEquals(42000, ready(play(2101)).getCurrentPosition());
    }

    @Test
    public void missingOrUrlLessVideoShowsUnavailable() {
        String unavailable = RuntimeEnvironment.getApplication().getString(R.string.message_video_unavailable);
        for (long id : new long[]{2110, 2111}) {
            ShadowToast.reset();
            play(id);
            StartApp.settle(() -> unavailable.equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void vastUrlInUpdateInfoStillPlaysContent() {
        server.setVastUrlEnabled(true);
        ready(play(2101));
        assertEquals(1, server.count("/api/v1/app_update_info"));
        assertEquals(1, server.count("/media/lq.mp4"));
    }

    /** Stops the player while a lookup at the stalled host runs, then lets that lookup end. */
    private static void stopWhileWaiting(StalledHost stalled) throws Exception {
        ActivityController<VideoActivity> video = play(2101);
        StartApp.settle(() -> stalled.connections() > 0);
        video.pause().stop().destroy();
        stalled.close();
        long end = System.currentTimeMillis() + 1000;
        StartApp.settle(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void lookupsThatEndAfterThePlayerStoppedAreDropped() throws Exception {
        ZonaApplication app = (ZonaApplication) RuntimeEnvironment.getApplication();
        try (Crashes crashes = new Crashes()) {
            try (StalledHost stalled = new StalledHost()) {
                app.setBaseUrl(stalled.url());
                stopWhileWaiting(stalled);
            }
            // The video record comes, the ad tag's update info does not.
            app.setBaseUrl(server.baseUrl());
            try (StalledHost stalled = new StalledHost()) {
                app.setUpdateUrl(stalled.url());
                stopWhileWaiting(stalled);
            }
            assertEquals(new ArrayList<Throwable>(), crashes.seen());
        }
    }
}
