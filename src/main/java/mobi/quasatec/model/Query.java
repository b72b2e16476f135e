/*
 * Holds the query block of a search response: two strings, current and second, bound by Jackson
 * from the matching keys and null when a key is missing.
 */
package mobi.quasatec.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@SuppressWarnings({"unused", "WeakerAccess"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class Query {

    @JsonProperty("current")
    private String mCurrent;
    @JsonProperty("second")
    private String mSecond;

    public Query() {
    }

    public String getCurrent() {
        return mCurrent;
    }

    public String getSecond() {
        return mSecond;
    }

    public void setCurrent(String current) {
        mCurrent = current;
    }

    public void setSecond(String second) {
        mSecond = second;
    }

}
