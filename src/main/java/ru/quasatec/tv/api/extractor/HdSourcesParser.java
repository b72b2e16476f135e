/*
 * Configures a base extractor with one regex for single-quoted values assigned to indexed
 * hdsources entries, passing page text through unchanged before matching.
 */
package ru.quasatec.tv.api.extractor;

import ru.quasatec.tv.api.ZonaClient;

import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

public class HdSourcesParser extends BaseExtractor {
    /**
     * The lazy group stops at the first closing quote on the line.
     */
    private static final Pattern hdSourcePattern = Pattern.compile("hdsources\\[\\d+\\] = '(.*?)'");

    public HdSourcesParser(ZonaClient zonaClient) {
        super(zonaClient);
    }

    @Override
    protected String normalize(String text) {
        return text;
    }

    @Override
    protected List<Pattern> getPatterns() {
        return Collections.singletonList(hdSourcePattern);
    }
}
