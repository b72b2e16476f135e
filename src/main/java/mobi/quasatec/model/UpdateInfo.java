/*
 * Carries update data read from JSON: a base URL, the latest version as a string, the
 * release-notes and APK URLs, and a VAST URL. It has getters only, so Jackson writes the annotated
 * private fields directly.
 */
package mobi.quasatec.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateInfo {
    @JsonProperty( "base_url" )
    private String baseUrl;

    @JsonProperty( "latest_version" )
    private String mLastVersion;

    @JsonProperty( "whats_new_url" )
    private String mWhatsNewUrl;

    @JsonProperty( "apk_url" )
    private String mApkUrl;

    @JsonProperty("vast_url")
    private String vastUrl;

    public String getApkUrl() {
        return mApkUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getLastVersion() {
        return mLastVersion;
    }

    public String getVastUrl() {
        return vastUrl;
    }

    public String getWhatsNewUrl() {
        return mWhatsNewUrl;
    }
}
