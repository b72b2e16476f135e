// Stand-in for ExoPlayer 2.10, which is not served here.
package com.google.android.exoplayer2.source.ads;

import android.view.View;

import com.google.android.exoplayer2.Player;

public interface AdsLoader {
    /** Gives the views that lie over the video while ads play. */
    interface AdViewProvider {
        View[] getAdOverlayViews();
    }

    /** Binds the loader to a player, or unbinds it with null. */
    void setPlayer(Player player);

    void release();
}
