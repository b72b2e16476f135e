/*
 * Base ZonaClient that runs scripts in a JS engine from the injected factory and reduces the plain
 * fetch to the full fetch with every option left null. Each getText call builds a new engine and
 * binds a new output collector under the name zona, so no engine or buffer is shared between
 * calls. Subclasses supply the remaining client methods, including fetchWithOptions.
 */
package ru.quasatec.tv.api;

import java.io.IOException;
import java.nio.charset.Charset;

public abstract class AbstractScriptLoader implements ZonaClient {

    private JsEngineFactory engineFactory;

    /**
     * Accumulates the string form of every non-null printed value; null prints are dropped, and
     * getOut returns all text gathered so far.
     */
    private static class OutputCollector implements IZonaJsPrint {

        private final StringBuilder buffer = new StringBuilder();

        @Override
        public String getOut() {
            return buffer.toString();
        }

        @Override
        public void print(Object value) {
            if (value != null) {
                buffer.append(value.toString());
            }
        }
    }

    public AbstractScriptLoader(JsEngineFactory engineFactory) {
        this.engineFactory = engineFactory;
    }

    @Override
    public String getText(String script) throws Exception {
        JsEngine engine = engineFactory.createEngine();
        engine.bind("zona", new OutputCollector());
        // Returns the script's evaluation result; the collector's text is not read here.
        return engine.evaluate(script);
    }

    @Override
    public HttpResult fetch(String url, Charset charset, int timeout) throws IOException {
        // All optional arguments are null, so subclasses must accept null headers, response
        // headers, resolver and extractor.
        return fetchWithOptions(url, charset, timeout, null, null, null, null);
    }

}
