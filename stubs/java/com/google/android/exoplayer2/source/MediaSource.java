// Stand-in for ExoPlayer 2.10, which is not served here.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSource {
    /**
     * Stand-in member, not ExoPlayer's API: opens the media once to check that it can be had. The
     * stand-in player calls it off the main thread when preparing.
     */
    void load() throws IOException;
}
