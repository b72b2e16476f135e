/*
 * Reads stream URLs from a channel page's file options. The page is fetched with a Referer header
 * set to its own URL, and the base class then matches filePattern against the body it gets back.
 */
package ru.quasatec.tv.api.extractor;

import ru.quasatec.tv.api.HttpResult;
import ru.quasatec.tv.api.ZonaClient;
import ru.quasatec.tv.api.util.StringUtils;

import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class ProtectedPageExtractor extends BaseExtractor {

    public ProtectedPageExtractor(ZonaClient zonaClient) {
        super(zonaClient);
    }

    /**
     * The page shows its player only to a visitor coming from the page itself.
     */
    @Override
    protected HttpResult fetch(String url, int timeout) throws Exception {
        // Only request headers are passed; the two nulls fill the response-header map and proxy
        // resolver slots, and this extractor goes along with the request.
        return zonaClient.fetchWithOptions(url, StringUtils.utf8, timeout,
                Collections.singletonMap("Referer", url), null, null, this);
    }

    @Override
    protected List<Pattern> getPatterns() {
        return Collections.singletonList(filePattern);
    }
}
