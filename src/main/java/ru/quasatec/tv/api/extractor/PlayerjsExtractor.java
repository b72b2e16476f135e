package ru.quasatec.tv.api.extractor;

import ru.quasatec.tv.api.ZonaClient;

import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class PlayerjsExtractor extends BaseExtractor {
    /**
     * Captures the file option of a Playerjs player, as in
     * new Playerjs({id:"player", file:"http://.../live.m3u8"}); the option must sit before any
     * nested '}' in the options.
     */
    private static final Pattern playerjsPattern = Pattern.compile("Playerjs\\(\\s*\\{[^}]*?[\"']?\\bfile[\"']?\\s*:\\s*[\"'](.+?)[\"']");

    public PlayerjsExtractor(ZonaClient zonaClient) {
        super(zonaClient);
    }

    @Override
    protected List<Pattern> getPatterns() {
        // Only the first file option inside each Playerjs({...}) call is taken. File options
        // elsewhere on the page are ignored.
        return Collections.singletonList(playerjsPattern);
    }
}
