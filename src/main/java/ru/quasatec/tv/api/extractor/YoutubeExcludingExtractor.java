package ru.quasatec.tv.api.extractor;

import ru.quasatec.tv.api.ZonaClient;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YoutubeExcludingExtractor extends BaseExtractor {
    /**
     * Finds YouTube hosts such as www.youtube.com, youtube-nocookie.com and youtu.be.
     */
    private static final Pattern youtubePattern = Pattern.compile("^\\w+://([^/?#]*\\.)?(youtube(-nocookie)?\\.com|youtu\\.be)([:/?#]|$)", Pattern.CASE_INSENSITIVE);

    public YoutubeExcludingExtractor(ZonaClient zonaClient) {
        super(zonaClient);
    }

    @Override
    protected List<Pattern> getPatterns() {
        return Collections.singletonList(filePattern);
    }

    /**
     * The page's playlist mixes YouTube clips with the stream; the clips are skipped.
     */
    @Override
    protected String toStreamUrl(Matcher matcher) {
        String url = matcher.group(1);
        return youtubePattern.matcher(url).find() ? null : url;
    }
}
