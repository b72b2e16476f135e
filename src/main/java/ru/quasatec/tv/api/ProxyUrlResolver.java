/*
 * Resolves a URL given a proxy; ZonaClient.fetchWithOptions accepts one, possibly null.
 */
package ru.quasatec.tv.api;

import java.io.IOException;
import java.net.Proxy;

public interface ProxyUrlResolver {

    String resolve(String url, Proxy proxy) throws IOException;
}
