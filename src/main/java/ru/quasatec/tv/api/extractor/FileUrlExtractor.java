package ru.quasatec.tv.api.extractor;

import ru.quasatec.tv.api.ZonaClient;

import java.net.URLDecoder;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileUrlExtractor extends BaseExtractor {
    /**
     * Captures the URL-encoded stream in a file parameter of a player URL or its flashvars, as in
     * player.swf?file=http%3A%2F%2Fhost%2Flive.m3u8&amp;autostart=1 or flashvars="file=...".
     */
    private static final Pattern fileUrlPattern = Pattern.compile("[?&;\"']file=([^&\"'\\s]+)");

    public FileUrlExtractor(ZonaClient zonaClient) {
        super(zonaClient);
    }

    @Override
    protected List<Pattern> getPatterns() {
        return Collections.singletonList(fileUrlPattern);
    }

    @Override
    protected String toStreamUrl(Matcher matcher) throws Exception {
        // Decodes %XX escapes and turns '+' into a space. A malformed escape throws
        // IllegalArgumentException, which fails the whole extract.
        return URLDecoder.decode(matcher.group(1), "UTF-8");
    }
}
