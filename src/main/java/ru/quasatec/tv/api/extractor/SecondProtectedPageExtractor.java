/*
 * Fetches a channel page and keeps the cookies it sets. It then fetches the page's first iframe
 * with the channel page as Referer and those cookies attached, so filePattern is matched against
 * the framed player page. The proxy in the result is the one reported by the second fetch.
 */
package ru.quasatec.tv.api.extractor;

import ru.quasatec.tv.api.HttpResult;
import ru.quasatec.tv.api.ZonaClient;
import ru.quasatec.tv.api.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class SecondProtectedPageExtractor extends BaseExtractor {

    public SecondProtectedPageExtractor(ZonaClient zonaClient) {
        super(zonaClient);
    }

    /**
     * The channel page frames the player page, which answers only to a visitor coming from the
     * channel page with the cookies that page set.
     */
    @Override
    protected HttpResult fetch(String url, int timeout) throws Exception {
        // Header names arrive as the server spells them.
        Map<String, List<String>> responseHeaders =
                new TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER);
        // The client fills responseHeaders with the first response's headers; no request headers
        // are sent on this first fetch.
        String page = zonaClient.fetchWithOptions(url, StringUtils.utf8, timeout, null,
                responseHeaders, null, this).getBody();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Referer", url);
        // With no Set-Cookie header, the frame request carries only the Referer.
        List<String> setCookies = responseHeaders.get("Set-Cookie");
        if (setCookies != null) {
            List<String> cookies = new ArrayList<String>();
            for (String setCookie : setCookies) {
                // Only the name=value part before the first ';' is kept, so "sid=42; Path=/;
                // HttpOnly" gives "sid=42", and two cookies join as "a=1; sid=42".
                cookies.add(setCookie.split(";")[0]);
            }
            headers.put("Cookie", StringUtils.join(cookies, "; "));
        }
        // findFrame throws IOException when the page has no iframe, and it makes the src absolute
        // against url.
        return zonaClient.fetchWithOptions(findFrame(iframePattern, url, page), StringUtils.utf8,
                timeout, headers, null, null, this);
    }

    @Override
    protected List<Pattern> getPatterns() {
        return Collections.singletonList(filePattern);
    }
}
