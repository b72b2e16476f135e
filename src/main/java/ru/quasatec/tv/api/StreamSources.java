/*
 * Extractor result holding candidate stream URLs plus an optional proxy; LinkResolver.resolve uses
 * only the first URL and treats an empty list as failure.
 */
package ru.quasatec.tv.api;

import java.net.Proxy;
import java.util.List;

public class StreamSources {

    private final List<String> urls;
    private final Proxy proxy;

    /**
     * Создает ссылку на предоставленные URL и прокси.
     */
    public StreamSources(List<String> urls, Proxy proxy) {
        this.urls = urls;
        this.proxy = proxy;
    }

    public Proxy getProxy() {
        return proxy;
    }

    public List<String> getUrls() {
        return urls;
    }

}
