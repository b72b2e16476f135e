package ru.quasatec.tv.api.extractor;

import ru.quasatec.tv.api.HttpResult;
import ru.quasatec.tv.api.ZonaClient;

import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class PhpIframeExtractor extends BaseExtractor {
    /**
     * Captures the src of the first iframe whose path ends in .php, as in
     * <iframe src="/player.php?id=5">; other frames on the page are passed over.
     */
    private static final Pattern phpIframePattern = Pattern.compile("<iframe\\b[^>]*?\\ssrc=[\"']([^\"'?]+?\\.php(?:\\?[^\"']*)?)[\"']");

    public PhpIframeExtractor(ZonaClient zonaClient) {
        super(zonaClient);
    }

    @Override
    protected HttpResult fetch(String url, int timeout) throws Exception {
        String page = super.fetch(url, timeout).getBody();
        return super.fetch(findFrame(phpIframePattern, url, page), timeout);
    }

    @Override
    protected List<Pattern> getPatterns() {
        return Collections.singletonList(filePattern);
    }
}
