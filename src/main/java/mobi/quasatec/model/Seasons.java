/*
 * Carries only a season count read from the "count" JSON key; any other keys in the same object
 * are ignored when parsing.
 */
package mobi.quasatec.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Seasons {

    @JsonProperty( "count" )
    private int mCount;

    public int getCount() {
        return mCount;
    }

    public void setCount( final int count ) {
        mCount = count;
    }
}
