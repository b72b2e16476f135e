package ru.quasatec.tv.api.extractor;

import ru.quasatec.tv.api.ZonaClient;

import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Takes the first argument of every MediaInfo(...) call, so the page needs no player file option.
 */
public class ChromecastExtractor extends BaseExtractor {
    /**
     * Captures the content URL the page hands to the Cast sender, as in
     * new chrome.cast.media.MediaInfo("http://.../live.m3u8", "application/x-mpegurl").
     */
    private static final Pattern mediaInfoPattern = Pattern.compile("MediaInfo\\(\\s*[\"'](.+?)[\"']");

    public ChromecastExtractor(ZonaClient zonaClient) {
        super(zonaClient);
    }

    @Override
    protected List<Pattern> getPatterns() {
        return Collections.singletonList(mediaInfoPattern);
    }
}
