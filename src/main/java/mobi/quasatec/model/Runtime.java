/*
 * Holds the runtime object of MovieInfo: an int value and a string read from the convert key, both
 * stored as sent.
 */
package mobi.quasatec.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Inside this package the simple name Runtime means this class, shadowing java.lang.Runtime.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class Runtime {

    @JsonProperty("convert")
    private String mConvert;
    @JsonProperty("value")
    private int mValue;

    public Runtime() {
    }

    public String getConvert() {
        return mConvert;
    }

    public int getValue() {
        return mValue;
    }

    public void setConvert(String convert) {
        mConvert = convert;
    }

    public void setValue(int value) {
        mValue = value;
    }

}
