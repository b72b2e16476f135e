/*
 * Print sink for scripts, bound by AbstractScriptLoader under the name zona.
 */
package ru.quasatec.tv.api;

public interface IZonaJsPrint {

    String getOut();

    void print(Object value);

}
