/*
 * Result of LinkResolver.resolve: a stream URL that is null when resolution failed.
 */
package ru.quasatec.tv.api;

import java.net.Proxy;

public class ResolvedUrl {

    private final String url;

    public ResolvedUrl(String url, Proxy proxy) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
