// Stand-in for ExoPlayer 2.10, which is not served here. The ads stand-in loads no ads, so this
// source plays just its content.
package com.google.android.exoplayer2.source.ads;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;

public final class AdsMediaSource implements MediaSource {
    /** Builds the sources of ad media. */
    public interface MediaSourceFactory {
        MediaSource createMediaSource(Uri uri);

        /** The C.TYPE_* content types that createMediaSource handles. */
        int[] getSupportedTypes();
    }

    private final MediaSource contentMediaSource;

    /**
     * Keeps only content; ExoPlayer also starts the ads loader.
     */
    public AdsMediaSource(MediaSource contentMediaSource, MediaSourceFactory adMediaSourceFactory,
            AdsLoader adsLoader, AdsLoader.AdViewProvider adViewProvider) {
        this.contentMediaSource = contentMediaSource;
    }

    @Override
    public void load() throws IOException {
        contentMediaSource.load();
    }
}
