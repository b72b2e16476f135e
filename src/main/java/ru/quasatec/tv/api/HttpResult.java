/*
 * Immutable holder of a fetched body and an associated proxy; EMPTY has an empty body and no
 * proxy.
 */
package ru.quasatec.tv.api;

import java.net.Proxy;

public class HttpResult {

    public static final HttpResult EMPTY = new HttpResult("", null);

    private final String body;

    private final Proxy proxy;

    public HttpResult(String body, Proxy proxy) {
        this.body = body;
        this.proxy = proxy;
    }

    public String getBody() {
        return body;
    }

    public Proxy getProxy() {
        return proxy;
    }

}
