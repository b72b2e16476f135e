/*
 * Supplies JS engines; AbstractScriptLoader requests a new one for each getText call.
 */
package ru.quasatec.tv.api;

public interface JsEngineFactory {

    public JsEngine createEngine();

}
