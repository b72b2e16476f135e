// Stand-in for ExoPlayer 2.10, which is not served here. open takes the URI itself rather than a
// data spec: the stand-in player only opens whole resources.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }

    /** Opens the resource; returns its length in bytes, or -1 when unknown. */
    long open(Uri uri) throws IOException;

    void close();
}
