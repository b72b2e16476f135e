// Stand-in for ExoPlayer 2.10, which is not served here. It decodes and renders nothing: preparing
// opens the source over HTTP off the main thread and reports the source ready or failed to the
// listeners on the main thread. The position is the one last set by seekTo.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaSource mediaSource;
    /** Counts prepares and the release, so the result of an outdated load is dropped. */
    private int preparation;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long positionMs;

    SimpleExoPlayer() {
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /**
     * resetState is ignored here, unlike ExoPlayer, which clears the timeline, tracks and
     * selections with it.
     */
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        if (resetPosition) {
            positionMs = 0;
        }
        this.mediaSource = mediaSource;
        final int id = ++preparation;
        setPlaybackState(STATE_BUFFERING);
        new Thread(() -> {
            try {
                mediaSource.load();
                mainHandler.post(() -> {
                    if (id == preparation) {
                        for (EventListener listener : listeners) {
                            listener.onTimelineChanged(new Timeline(), null, TIMELINE_CHANGE_REASON_PREPARED);
                        }
                        setPlaybackState(STATE_READY);
                    }
                });
            } catch (IOException e) {
                mainHandler.post(() -> {
                    if (id == preparation) {
                        setPlaybackState(STATE_IDLE);
                        ExoPlaybackException error = ExoPlaybackException.createForSource(e);
                        for (EventListener listener : listeners) {
                            listener.onPlayerError(error);
                        }
                    }
                });
            }
        }, "SimpleExoPlayer:Loader").start();
    }

    /** Prepares the last source again when a failure left the player idle. */
    public void retry() {
        if (mediaSource != null && playbackState == STATE_IDLE) {
            prepare(mediaSource, false, false);
        }
    }

    @Override
    public void release() {
        preparation++;
        mediaSource = null;
        listeners.clear();
    }

    private void setPlaybackState(int state) {
        if (playbackState != state) {
            playbackState = state;
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, state);
            }
        }
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            for (EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * No listener hears of the seek here, unlike ExoPlayer, which reports a position
     * discontinuity.
     */
    @Override
    public void seekTo(long positionMs) {
        this.positionMs = positionMs;
    }

    @Override
    public long getCurrentPosition() {
        return positionMs;
    }

    @Override
    public long getContentPosition() {
        return positionMs;
    }

    /** No media is parsed, so the duration is never known. */
    @Override
    public long getDuration() {
        return C.TIME_UNSET;
    }
}
