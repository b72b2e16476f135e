/*
 * Contract for turning an input string into another with a code string; any exception may
 * propagate.
 */
package ru.quasatec.tv.api;

public interface StringTransformer {

    public String transform(String input, String code) throws Exception;

}
