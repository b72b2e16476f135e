package ru.quasatec.tv.api.extractor;

import ru.quasatec.tv.api.HttpResult;
import ru.quasatec.tv.api.ZonaClient;

import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Two fetches: the channel page, then its frame. Only the frame's body is matched.
 */
public class FrameExtractor extends BaseExtractor {

    public FrameExtractor(ZonaClient zonaClient) {
        super(zonaClient);
    }

    /**
     * The channel page only frames the player; the player's file option is read from the frame.
     */
    @Override
    protected HttpResult fetch(String url, int timeout) throws Exception {
        String page = super.fetch(url, timeout).getBody();
        // A page without a matching frame throws IOException here, before any pattern runs.
        return super.fetch(findFrame(getFramePattern(), url, page), timeout);
    }

    /**
     * @return The pattern of the frame that holds the player.
     */
    protected Pattern getFramePattern() {
        return iframePattern;
    }

    @Override
    protected List<Pattern> getPatterns() {
        return Collections.singletonList(filePattern);
    }
}
