/*
 * Holds one set of image URLs or paths for a backdrop, bound by Jackson to the keys image_320
 * through image_1920, one String per size. Unknown keys are skipped, and any missing size stays
 * null, so callers choosing a size should check for null.
 */
package mobi.quasatec.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Backdrops {
    @JsonProperty("image_320")
    private String mImage320;
    @JsonProperty("image_640")
    private String mImage640;
    @JsonProperty("image_1000")
    private String mImage1000;
    @JsonProperty("image_1280")
    private String mImage1280;
    @JsonProperty("image_1920")
    private String mImage1920;

    public String getImage1000() {
        return mImage1000;
    }

    public String getImage1920() {
        return mImage1920;
    }

    public String getImage1280() {
        return mImage1280;
    }

    public String getImage640() {
        return mImage640;
    }

    public String getImage320() {
        return mImage320;
    }

    public void setImage1000(String image1000) {
        mImage1000 = image1000;
    }

    public void setImage1280(String image1280) {
        mImage1280 = image1280;
    }

    public void setImage1920(String image1920) {
        mImage1920 = image1920;
    }

    public void setImage320(String image320) {
        mImage320 = image320;
    }

    public void setImage640(String image640) {
        mImage640 = image640;
    }
}
