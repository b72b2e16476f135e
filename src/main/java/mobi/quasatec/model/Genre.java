/*
 * Jackson-bound genre entry with an id, an ordering value, a display name, a transliterated name,
 * three boolean flags and a size count. Unknown JSON keys are ignored. Missing ints read as 0 and
 * missing flags as false, so a genre without "adult" is treated the same as one marked false.
 * toString returns the name only, which is what string-based lists or spinners will display.
 */
package mobi.quasatec.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Genre {

    @JsonProperty("id")
    private int mId;

    /**
     * Kept as a separate field from mId; no code here sorts by it, so any ordering by this value
     * happens outside the class.
     */
    @JsonProperty("ord")
    private int mOrd;

    @JsonProperty("name")
    private String mName;

    @JsonProperty("translit")
    private String mTransliteration;

    @JsonProperty("custom")
    private boolean mCustom;

    /**
     * The three flags are independent booleans, and nothing here checks whether they are
     * consistent with each other.
     */
    @JsonProperty("adult")
    private boolean mAdult;

    @JsonProperty("fictional")
    private boolean mFictional;

    @JsonProperty("size")
    private int mSize;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getOrd() {
        return mOrd;
    }

    public int getSize() {
        return mSize;
    }

    public String getTransliteration() {
        return mTransliteration;
    }

    public boolean isAdult() {
        return mAdult;
    }

    public boolean isCustom() {
        return mCustom;
    }

    public boolean isFictional() {
        return mFictional;
    }

    public void setAdult(boolean adult) {
        mAdult = adult;
    }

    public void setCustom(boolean custom) {
        mCustom = custom;
    }

    public void setFictional(boolean fictional) {
        mFictional = fictional;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setOrd(int ord) {
        mOrd = ord;
    }

    public void setSize(int size) {
        mSize = size;
    }

    public void setTransliteration(String transliteration) {
        mTransliteration = transliteration;
    }

    /**
     * Returns null rather than an empty string when the JSON had no "name".
     */
    @Override
    public String toString() {
        return mName;
    }
}
