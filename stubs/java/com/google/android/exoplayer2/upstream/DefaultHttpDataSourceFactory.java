// Stand-in for ExoPlayer 2.10, which is not served here: its data sources open HTTP(S) URLs with
// the given user agent and fail on a response outside 2xx.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class DefaultHttpDataSourceFactory implements HttpDataSource.Factory {
    private static final int TIMEOUT_MS = 8000;
    private final String userAgent;

    public DefaultHttpDataSourceFactory(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public HttpDataSource createDataSource() {
        return new HttpDataSource() {
            private HttpURLConnection connection;

            @Override
            public long open(Uri uri) throws IOException {
                URLConnection urlConnection = new URL(uri.toString()).openConnection();
                if (!(urlConnection instanceof HttpURLConnection)) {
                    throw new IOException("Not an HTTP URL: " + uri);
                }
                connection = (HttpURLConnection) urlConnection;
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                connection.setRequestProperty("User-Agent", userAgent);
                int code = connection.getResponseCode();
                if (code < 200 || code > 299) {
                    // A plain IOException here; ExoPlayer throws InvalidResponseCodeException
                    // carrying the code.
                    throw new IOException("Response code: " + code + " for " + uri);
                }
                return connection.getContentLengthLong();
            }

            @Override
            public void close() {
                if (connection != null) {
                    connection.disconnect();
                    connection = null;
                }
            }
        };
    }
}
