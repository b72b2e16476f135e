// Stand-in for ExoPlayer 2.10's IMA extension; neither it nor the IMA SDK is served here. It
// requests no ads: no ads-loaded listener is ever called, and binding or releasing does nothing.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.net.Uri;

import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdsLoader;

public final class ImaAdsLoader implements AdsLoader {
    public static final class Builder {
        public Builder(Context context) {
        }

        /**
         * Settings ignored here; ExoPlayer's builder hands them to IMA.
         */
        public Builder setImaSdkSettings(ImaSdkSettings imaSdkSettings) {
            return this;
        }

        public ImaAdsLoader buildForAdTag(Uri adTagUri) {
            return new ImaAdsLoader();
        }
    }

    private final com.google.ads.interactivemedia.v3.api.AdsLoader adsLoader = listener -> {
    };

    private ImaAdsLoader() {
    }

    public com.google.ads.interactivemedia.v3.api.AdsLoader getAdsLoader() {
        return adsLoader;
    }

    @Override
    public void setPlayer(Player player) {
    }

    @Override
    public void release() {
    }
}
