package ru.quasatec.tv.api.extractor;

import ru.quasatec.tv.api.ZonaClient;

import java.util.regex.Pattern;

/**
 * Fetches like FrameExtractor. It only picks another frame, and skips frames whose query merely
 * mentions .php.
 */
public class PhpIframeExtractor extends FrameExtractor {
    /**
     * Captures the src of the first iframe whose path ends in .php, as in
     * <iframe src="/player.php?id=5">; other frames on the page are passed over.
     */
    private static final Pattern phpIframePattern = Pattern.compile("<iframe\\b[^>]*?\\ssrc=[\"']([^\"'?]+?\\.php(?:\\?[^\"']*)?)[\"']");

    public PhpIframeExtractor(ZonaClient zonaClient) {
        super(zonaClient);
    }

    @Override
    protected Pattern getFramePattern() {
        return phpIframePattern;
    }
}
