package ru.quasatec.tv.api.extractor;

import ru.quasatec.tv.api.ZonaClient;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every matching video, audio or source element yields a URL, in page order, so one element with
 * several sources yields several URLs.
 */
public class MediaSpaceExtractor extends BaseExtractor {
    /**
     * Captures the src of the page's media element or of its sources, as in <video src="..."> or
     * <source src="http://.../live.m3u8" type="application/x-mpegURL">.
     */
    private static final Pattern mediaPattern = Pattern.compile("<(?:video|audio|source)\\b[^>]*?\\ssrc=[\"'](.+?)[\"']");

    public MediaSpaceExtractor(ZonaClient zonaClient) {
        super(zonaClient);
    }

    @Override
    protected List<Pattern> getPatterns() {
        return Collections.singletonList(mediaPattern);
    }

    @Override
    protected String toStreamUrl(Matcher matcher) {
        // Attribute values are HTML-escaped, as in "?a=1&amp;b=2".
        return zonaClient.normalizeUrl(matcher.group(1));
    }
}
