/*
 * Jackson-bound wrapper whose only content is a nested Settings object under the "settings" key,
 * null when that key is absent.
 */
package mobi.quasatec.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Cookies {

    @JsonProperty("settings")
    private Settings mSettings;

    public Settings getSettings() {
        return mSettings;
    }

    public void setSettings(Settings settings) {
        this.mSettings = settings;
    }
}
