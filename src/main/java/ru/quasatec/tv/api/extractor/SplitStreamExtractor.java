package ru.quasatec.tv.api.extractor;

import ru.quasatec.tv.api.ZonaClient;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SplitStreamExtractor extends BaseExtractor {
    /**
     * Captures an inline script's statements up to the last ';' before the player's file option
     * (group 1) and the option's expression (group 2), as in
     * var a = "http://host/li"; var b = "ve.m3u8"; new Playerjs({id:"player", file: a + b});
     * The expression ends at the next ',' or '}'.
     */
    private static final Pattern splitPattern = Pattern.compile("<script>([^<]*;)[^;<]*?\\bfile\\s*:\\s*([^,}]+)");

    public SplitStreamExtractor(ZonaClient zonaClient) {
        super(zonaClient);
    }

    @Override
    protected List<Pattern> getPatterns() {
        return Collections.singletonList(splitPattern);
    }

    @Override
    protected String toStreamUrl(Matcher matcher) throws Exception {
        // The page's statements join the pieces; the script then prints the joined URL to "zona".
        return zonaClient.getText(matcher.group(1) + "\nzona.print(" + matcher.group(2) + ");");
    }
}
