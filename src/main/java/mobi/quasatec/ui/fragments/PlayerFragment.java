/*
 * Plays one video in ExoPlayer, either a catalog entry looked up by its link id or a TV stream
 * URL, and wraps it with IMA ads when an ad tag is available. When the lifecycle starts,
 * initPlayer creates the player and calls resumePlayback, which fetches the video and its saved
 * position. playUrl then builds a source and asks for an ad tag, and attachSource seeks and
 * prepares the player. When the lifecycle stops, releasePlayer cancels pending lookups, saves the
 * content position to the "videos" preferences and releases the player. The ads loader outlives
 * the player until the ad tag changes or the fragment is destroyed. Playback start, 90% progress
 * and errors go to the analytics tracker, and a tapped ad opens its click-through URL.
 */
package mobi.quasatec.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlayerFactory;

import java.lang.reflect.Method;
import java.util.Locale;

import rx.subscriptions.CompositeSubscription;

import mobi.cinema.R;
import mobi.quasatec.ZonaApplication;
import mobi.quasatec.di.VastUrlSource;
import mobi.quasatec.di.VideoSource;
import mobi.quasatec.model.Video;
import mobi.quasatec.ui.analytics.AnalyticsTracker;
import mobi.quasatec.ui.analytics.FlurryAnalyticsTracker;
import mobi.quasatec.ui.analytics.FormatUtils;
import mobi.quasatec.ui.controls.AspectButton;

public class PlayerFragment extends Fragment implements PlaybackPreparer, AdsLoader.AdsLoadedListener {

    @BindView(R.id.player_view)
    PlayerView playerView;
    @BindView(R.id.exo_aspect)
    AspectButton exoAspect;
    /**
     * Assigned by the application component's injection in onCreate; resumePlayback uses it to
     * fetch the video for linkId.
     */
    VideoSource videoLoader;
    /**
     * Injected with videoLoader; playUrl asks it for the ad tag on each source it plays.
     */
    VastUrlSource vastUrlSource;
    private static final String LOG_TAG = "PlayerFragment";
    private SimpleExoPlayer player;
    private Unbinder unbinder;
    /**
     * Stays 0 for a TV instance, and resumePlayback takes the catalog path only when it is above
     * 0.
     */
    private long linkId;

    /**
     * Milliseconds. attachSource seeks here before each prepare, and savePosition updates it, so
     * after a release and rebuild a TV stream resumes from it even though that path never reads
     * the preferences.
     */
    private int resumePosition = 0;
    @Nullable
    private com.google.android.exoplayer2.source.ads.AdsLoader adsLoader;
    /**
     * The ad tag the current adsLoader was built for, compared by playUrl to decide whether the
     * loader can be reused.
     */
    private Uri currentUri;
    private DataSource.Factory dataSourceFactory;
    private String tvLink;
    private AnalyticsTracker playbackTracker;
    // The video and ad tag lookups; releasePlayer cancels them, and the next player fetches again.
    private final CompositeSubscription lookups = new CompositeSubscription();

    /**
     * Picks a source builder from the type inferred from the URI: C.TYPE_HLS builds an HLS
     * source, C.TYPE_OTHER a progressive one. Any other type is logged and yields null, which
     * playUrl reports as unavailable.
     */
    private MediaSource buildMediaSource(Uri uri) {
        int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            default: {
                Log.e(LOG_TAG, "Unsupported type: " + type);
                return null;
            }
        }
    }

    /**
     * Returns null when any step after the loader exists throws, and playUrl then plays the plain
     * source.
     */
    @Nullable
    private MediaSource buildAdsMediaSource(MediaSource mediaSource, Uri adTagUri) {
        // The loader is created only once per ad tag. playUrl releases it first when the tag
        // changes, so a reused loader always matches currentUri.
        if (adsLoader == null) {
            final ImaSdkSettings imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings();
            imaSdkSettings.setLanguage(Locale.getDefault().getLanguage());
            imaSdkSettings.setDebugMode(false);
            ImaAdsLoader.Builder builder = new ImaAdsLoader.Builder(getActivity());
            builder.setImaSdkSettings(imaSdkSettings);
            adsLoader = builder.buildForAdTag(adTagUri);
            ((ImaAdsLoader) adsLoader).getAdsLoader().addAdsLoadedListener(this);
        }
        try {
            // Must be repeated for every new player, because releasePlayer detaches the loader
            // with setPlayer(null).
            adsLoader.setPlayer(player);
            AdsMediaSource.MediaSourceFactory adMediaSourceFactory =
                    new AdsMediaSource.MediaSourceFactory() {

                        @Override
                        public int[] getSupportedTypes() {
                            // Lets ad creatives be progressive or HLS, the same two types
                            // buildMediaSource handles for content.
                            return new int[]{C.TYPE_OTHER, C.TYPE_HLS};
                        }

                        @Override
                        public MediaSource createMediaSource(Uri uri) {
                            return buildMediaSource(uri);
                        }
                    };
            return new AdsMediaSource(mediaSource, adMediaSourceFactory, adsLoader, playerView);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only link_id is set, so onCreate leaves tvLink null and resumePlayback takes the catalog
     * path.
     */
    public static PlayerFragment newInstance(long mobiLinkId) {
        PlayerFragment fragment = new PlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("link_id", mobiLinkId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only tv_link is set, so linkId reads back as 0 and the stream URL is played directly.
     */
    public static PlayerFragment newTvInstance(String link) {
        PlayerFragment fragment = new PlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tv_link", link);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Given a URL of a type buildMediaSource rejects, nothing is played and the user sees the
     * unavailable message.
     */
    private void playUrl(String url) {
        final MediaSource mediaSource = buildMediaSource(Uri.parse(url));

        if (mediaSource != null) {
            // Wrap the source with ads when an ad tag URL is available, otherwise play it directly
            lookups.add(vastUrlSource.vastUrl()
                    .subscribe(vast -> {
                                MediaSource adsSource = null;
                                if (!FormatUtils.isNullOrEmpty(vast)) {

                                    Uri adTagUri = Uri.parse(vast);
                                    // A different tag, or the first one, means the existing loader
                                    // cannot serve it, so it is released before
                                    // buildAdsMediaSource creates a new one.
                                    if (!adTagUri.equals(currentUri)) {
                                        releaseAds();
                                        currentUri = adTagUri;
                                    }
                                    adsSource = buildAdsMediaSource(mediaSource, Uri.parse(vast));
                                }

                                attachSource(adsSource == null ? mediaSource : adsSource,
                                        mediaSource instanceof HlsMediaSource);
                            }, error -> {
                                attachSource(mediaSource, mediaSource instanceof HlsMediaSource);
                            }
                    ));
        } else {
            Toast.makeText(getActivity(), R.string.message_video_unavailable, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Prefers the low-quality URL, then the main URL, and returns null when both are null or
     * empty.
     */
    private String getVideoUrl(Video video) {
        Log.i(LOG_TAG, "video: " + video);

        if (!FormatUtils.isNullOrEmpty(video.getLqUrl())) {
            return video.getLqUrl();
        } else if (!FormatUtils.isNullOrEmpty(video.getUrl())) {
            return video.getUrl();
        }
        return null;
    }

    private void resumePlayback() {
        if (linkId > 0) {
            // The saved position is read inside the callback, so it comes from the same "videos"
            // preferences and key that savePosition writes.
            lookups.add(videoLoader.videoOf(linkId)
                    .subscribe(video -> {
                        SharedPreferences sp = getActivity().getSharedPreferences("videos", Context.MODE_PRIVATE);
                        resumePosition = sp.getInt(String.valueOf(linkId), 0);
                        Log.d(LOG_TAG, "Restored saved video position: " + resumePosition + " for mobiLinkId: " + linkId);
                        String url = getVideoUrl(video);
                        playUrl(url);
                    }, error -> Toast.makeText(getActivity(), R.string.message_video_unavailable, Toast.LENGTH_LONG).show()));
        } else if (tvLink != null) {
            playUrl(tvLink);
        } else {
            Toast.makeText(getActivity(), R.string.message_video_unavailable, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * HLS sources are treated as live, so position, duration and the progress bar are hidden for
     * them.
     */
    private void attachSource(MediaSource src, boolean isLive) {
        final View position = playerView.findViewById(R.id.exo_position);
        final View duration = playerView.findViewById(R.id.exo_duration);
        final View progress = playerView.findViewById(R.id.exo_progress);
        int visibility = isLive ? View.GONE : View.VISIBLE;
        position.setVisibility(visibility);
        duration.setVisibility(visibility);
        progress.setVisibility(visibility);
        // Seeking before prepare, with resetPosition false, makes playback start at the saved
        // point; for example, a resumePosition of 30000 starts at 30 s.
        player.seekTo(resumePosition);
        player.prepare(src, false, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance survives configuration changes, so injection, arguments and the
        // data source factory are set up once, and the ads loader is kept across a rotation.
        setRetainInstance(true);
        ((ZonaApplication) getActivity().getApplication()).getComponent().injectPlayerFragment(this);
        if (getArguments() != null) {
            linkId = getArguments().getLong("link_id");
            tvLink = getArguments().getString("tv_link");
        }
        playbackTracker = new FlurryAnalyticsTracker();
        dataSourceFactory = createDataSourceFactory();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_player, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Each tap advances the button to its next aspect and applies that resize mode to the
        // player view.
        exoAspect.setOnClickListener(v -> playerView.setResizeMode(exoAspect.nextAspect()));

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ads are released only here or on a tag change, not with the player, so a retained
        // fragment can reuse its loader.
        releaseAds();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls playerView and exoAspect, which is why the lifecycle and listener code checks them
        // for null.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        final FragmentActivity activity = getActivity();
        // Above API level M, the player lives from onStart to onStop; at M or below, onResume and
        // onPause bound it instead.
        if (Util.SDK_INT > Build.VERSION_CODES.M && activity != null) {
            initPlayer(activity);
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        final FragmentActivity activity = getActivity();
        // On newer levels this also rebuilds the player if onStart did not create one; initPlayer
        // does nothing when a player exists.
        if ((Util.SDK_INT <= Build.VERSION_CODES.M || player == null) && activity != null) {
            initPlayer(activity);
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= Build.VERSION_CODES.M) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > Build.VERSION_CODES.M) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }

    /**
     * Returns false when the view is gone, so the caller can handle the key itself.
     */
    public boolean dispatchKey(KeyEvent key) {
        return playerView != null && playerView.dispatchKeyEvent(key);
    }

    @Override
    public void preparePlayback() {
        if (player != null) {
            player.retry();
        }
    }

    private void initPlayer(Context context) {
        // The null check keeps repeated onStart and onResume calls from creating a second player.
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(context);
            player.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
                    // Report once at least 90% of the video has been played
                    long duration = player.getDuration();
                    long elapsed = player.getCurrentPosition();
                    // The duration check avoids dividing by zero. For example, 95000 of 100000 ms
                    // gives 95, so the event is sent; 80000 gives 80, so it is not.
                    if (duration != 0 && ((elapsed * 100) / duration) >= 90) {
                        playbackTracker.trackEvent(AnalyticsTracker.VIDEO_90_PERCENT_WATCHED);
                    }
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    // An error type other than the five TYPE_* values below leaves msg null, and null
                    // is still logged and tracked.
                    String msg = null;
                    switch (error.type) {
                        case ExoPlaybackException.TYPE_OUT_OF_MEMORY:
                            msg = "TYPE_OUT_OF_MEMORY: " + error.getOutOfMemoryError().getMessage();
                            break;
                        case ExoPlaybackException.TYPE_REMOTE:
                            msg = "TYPE_REMOTE: " + error.getMessage();
                            break;
                        case ExoPlaybackException.TYPE_RENDERER:
                            msg = "TYPE_RENDERER: " + error.getRendererException().getMessage();
                            break;
                        case ExoPlaybackException.TYPE_SOURCE:
                            msg = "TYPE_SOURCE: " + error.getSourceException().getMessage();
                            break;
                        case ExoPlaybackException.TYPE_UNEXPECTED:
                            msg = "TYPE_UNEXPECTED: " + error.getUnexpectedException().getMessage() + ", " + error.getUnexpectedException();
                            break;
                    }
                    Log.e(LOG_TAG, msg);
                    playbackTracker.trackError(12, msg);
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // STATE_READY is reported each time the player reaches it, so rebuffering or
                    // resuming sends the event again.
                    if (playbackState == Player.STATE_READY) {
                        playbackTracker.trackEvent(AnalyticsTracker.VIDEO_PLAYBACK_STARTED);
                    }
                }
            });
            player.setPlayWhenReady(true);
            playerView.setPlayer(player);
            playerView.setPlaybackPreparer(this);
            playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING);
            // The host activity must implement PlayerControlView.VisibilityListener, or this cast
            // throws.
            playerView.setControllerVisibilityListener((PlayerControlView.VisibilityListener) getActivity());
            playerView.setAspectRatioListener(new AspectRatioFrameLayout.AspectRatioListener() {
                @Override
                public void onAspectRatioUpdated(float targetRatio, float naturalRatio, boolean mismatch) {
                    if (exoAspect != null) {
                        // The aspect button is shown only when the video's ratio differs from the
                        // view's.
                        exoAspect.setVisibility(mismatch ? View.VISIBLE : View.GONE);
                    }
                }
            });

            for (View overlayView : playerView.getAdOverlayViews()) {
                if (overlayView instanceof PlayerControlView) {
                    overlayView.setFitsSystemWindows(true);
                }
            }

            // Playback starts only after the player and view are wired, because attachSource uses
            // both.
            resumePlayback();
        }
    }

    private HttpDataSource.Factory createDataSourceFactory() {
        // Every HTTP request for content and ads carries a user agent built from the app name.
        return new DefaultHttpDataSourceFactory(Util.getUserAgent(getContext(), getContext().getString(R.string.app_name)));
    }

    private void releaseAds() {
        if (adsLoader != null) {
            adsLoader.release();
            adsLoader = null;
            // Clearing the tag makes the next playUrl build a fresh loader whatever tag it gets.
            currentUri = null;
        }
    }

    private void releasePlayer() {
        // Cancels pending lookups so that no late callback reaches attachSource after the player
        // is gone. clear, unlike unsubscribe, keeps the composite usable for the next player.
        lookups.clear();
        if (player != null) {
            // Saved before release, because the position cannot be read afterwards.
            savePosition();
            player.release();
            player = null;
        }
        if (adsLoader != null) {
            adsLoader.setPlayer(null);
        }
    }

    private void savePosition() {
        if (player != null) {
            // Content position excludes ad time and is clamped at 0, then stored under the link id
            // as a string.
            resumePosition = Math.max(0, (int) player.getContentPosition());
            SharedPreferences sp = getActivity().getSharedPreferences("videos", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putInt(String.valueOf(linkId), resumePosition);
            edit.apply();
        }
    }

    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
        AdsManager adsManager = adsManagerLoadedEvent.getAdsManager();
        adsManager.addAdEventListener(new AdEvent.AdEventListener() {
            @Override
            public void onAdEvent(AdEvent adEvent) {
                // Only taps are handled; other ad events are ignored.
                if (adEvent.getType() == AdEvent.AdEventType.TAPPED) {
                    // Open the tapped ad's click-through URL, looked up reflectively on the ad object
                    final Ad ad = adEvent.getAd();
                    final Class<? extends Ad> adClass = ad.getClass();
                    try {
                        // getDeclaredMethod finds only methods declared on the ad's runtime class
                        // itself. A missing method, a null URL or no activity for the intent is
                        // caught and printed, and nothing opens.
                        final Method declaredMethod = adClass.getDeclaredMethod("getClickThruUrl");
                        final String url = (String) declaredMethod.invoke(ad);
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
