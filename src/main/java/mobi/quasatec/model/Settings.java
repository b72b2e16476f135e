/*
 * Holds two settings read from JSON, an "auto" flag and a "quality" string; the flag reads false
 * and the string null when their keys are missing.
 */
package mobi.quasatec.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Settings {
    @JsonProperty( "auto" )
    private boolean mAuto;

    @JsonProperty( "quality" )
    private String mQuality;

    public String getQuality() {
        return mQuality;
    }

    public boolean isAuto() {
        return mAuto;
    }

    public void setAuto( final boolean auto ) {
        mAuto = auto;
    }

    public void setQuality( final String quality ) {
        mQuality = quality;
    }
}
