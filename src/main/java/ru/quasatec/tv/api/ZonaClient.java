/*
 * Network and scripting services that LinkResolver and its extractors depend on: script
 * evaluation, page fetching in a simple or full form, URL normalization and redirect lookup.
 * AbstractScriptLoader implements the simple fetch by calling fetchWithOptions with every option
 * null.
 */
package ru.quasatec.tv.api;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import ru.quasatec.tv.api.extractor.BaseExtractor;

public interface ZonaClient {

    String getText(String script) throws Exception;

    HttpResult fetch(String url, Charset charset, int timeout) throws IOException;

    HttpResult fetchWithOptions(
            String url,
            Charset charset,
            int timeout,
            Map<String, String> headers,
            Map<String, List<String>> responseHeaders,
            ProxyUrlResolver resolver,
            BaseExtractor extractor
    ) throws IOException;

    String normalizeUrl(String url);

    /**
     * LinkResolver.filterByDomain splits the returned string on dots as a host name.
     */
    String fetchRedirect(String url) throws IOException;
}
