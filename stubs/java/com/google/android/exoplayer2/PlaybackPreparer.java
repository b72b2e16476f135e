// Stand-in for ExoPlayer 2.10, which is not served here: asked by the player view to prepare playback again.
package com.google.android.exoplayer2;

public interface PlaybackPreparer {
    void preparePlayback();
}
