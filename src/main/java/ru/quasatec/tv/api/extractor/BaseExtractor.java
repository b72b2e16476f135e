package ru.quasatec.tv.api.extractor;

import ru.quasatec.tv.api.HttpResult;
import ru.quasatec.tv.api.StreamSources;
import ru.quasatec.tv.api.ZonaClient;
import ru.quasatec.tv.api.util.StringUtils;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fetches a channel page through the client and gives every match of the subclass's patterns, in
 * pattern order, as the stream URLs, with the proxy the page was fetched through.
 */
public abstract class BaseExtractor {

    /**
     * Captures the quoted value of a player's file option, as in file:"..." or "file": '...'.
     */
    protected static final Pattern filePattern = Pattern.compile("[\"']?\\bfile[\"']?\\s*:\\s*[\"'](.+?)[\"']");

    /**
     * Captures the src of the first iframe, as in <iframe width="640" src="...">.
     */
    protected static final Pattern iframePattern = Pattern.compile("<iframe\\b[^>]*?\\ssrc=[\"'](.+?)[\"']");

    /**
     * Every fetch of every subclass goes through this one client.
     */
    protected final ZonaClient zonaClient;

    public BaseExtractor(ZonaClient zonaClient) {
        this.zonaClient = zonaClient;
    }

    /**
     * A page with no match gives an empty URL list, not an error; a failed fetch throws. Duplicate
     * matches are all kept, in pattern order and then page order.
     */
    public StreamSources extract(String url, int timeout) throws Exception {
        HttpResult page = fetch(url, timeout);
        // Unescaping first lets the patterns match escaped URLs and returns them already
        // unescaped.
        String text = normalize(page.getBody());
        List<String> urls = new ArrayList<String>();
        for (Pattern pattern : getPatterns()) {
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                String streamUrl = toStreamUrl(matcher);
                if (streamUrl != null) {
                    urls.add(streamUrl);
                }
            }
        }
        // The proxy is that of the result fetch() returned, which for a framed page is the frame's
        // fetch.
        return new StreamSources(urls, page.getProxy());
    }

    /**
     * Fetches the page the patterns are matched against.
     */
    protected HttpResult fetch(String url, int timeout) throws Exception {
        return zonaClient.fetch(url, StringUtils.utf8, timeout);
    }

    /**
     * Unescapes script-escaped slashes, as in "http:\/\/host\/live.m3u8", before matching.
     */
    protected String normalize(String text) {
        return text.replace("\\/", "/");
    }

    protected abstract List<Pattern> getPatterns();

    /**
     * @return The stream URL for one match, or null to skip the match.
     */
    protected String toStreamUrl(Matcher matcher) throws Exception {
        return matcher.group(1);
    }

    /**
     * @return The first frame URL the pattern finds in the page, made absolute against the page URL.
     */
    protected String findFrame(Pattern framePattern, String pageUrl, String page) throws IOException {
        Matcher matcher = framePattern.matcher(page);
        if (!matcher.find()) {
            throw new IOException("No frame found in " + pageUrl);
        }
        return new URL(new URL(pageUrl), zonaClient.normalizeUrl(matcher.group(1))).toString();
    }
}
