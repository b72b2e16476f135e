/*
 * Script engine contract: bind a print sink by name, then evaluate a script to a string.
 */
package ru.quasatec.tv.api;

public interface JsEngine {

    public String evaluate(String script) throws Exception;

    public void bind(String name, IZonaJsPrint zona);

}
