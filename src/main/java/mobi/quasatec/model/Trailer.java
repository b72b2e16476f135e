/*
 * Pairs a numeric id with a URL, both read from JSON by Jackson; a missing "id" leaves 0, a
 * missing "url" leaves null, and other keys are ignored.
 */
package mobi.quasatec.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Trailer {
    @JsonProperty( "id" )
    private long mId;

    @JsonProperty( "url" )
    private String mUrl;

    public long getId() {
        return mId;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setId( final long id ) {
        mId = id;
    }

    public void setUrl( final String url ) {
        mUrl = url;
    }
}
