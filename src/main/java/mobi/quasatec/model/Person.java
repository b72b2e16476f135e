/*
 * Holds one person entry from the persons map of MovieInfo, bound by Jackson from JSON keys with
 * unknown keys ignored. Getters and setters only store and return fields.
 */
package mobi.quasatec.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@SuppressWarnings({"unused", "WeakerAccess"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class Person {

    @JsonProperty("cover")
    private String mCover;
    // Keys i and o are read as long and r as int, and a missing key leaves 0.
    @JsonProperty("i")
    private long mI;
    @JsonProperty("name")
    private String mName;
    @JsonProperty("name_eng")
    private String mNameEng;
    @JsonProperty("name_ukr")
    private String mNameUkr;
    @JsonProperty("o")
    private long mO;
    @JsonProperty("r")
    private int mR;

    public Person() {
    }

    public String getCover() {
        return mCover;
    }

    public long getI() {
        return mI;
    }

    public String getName() {
        return mName;
    }

    public String getNameEng() {
        return mNameEng;
    }

    public String getNameUkr() {
        return mNameUkr;
    }

    public long getO() {
        return mO;
    }

    public int getR() {
        return mR;
    }

    public void setCover(String cover) {
        mCover = cover;
    }

    public void setI(long i) {
        mI = i;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setNameEng(String nameEng) {
        mNameEng = nameEng;
    }

    public void setNameUkr(String nameUkr) {
        mNameUkr = nameUkr;
    }

    public void setO(long o) {
        mO = o;
    }

    public void setR(int r) {
        mR = r;
    }

    @Override
    public String toString() {
        // Returns only the name field. A person without a name key therefore shows as null in
        // string concatenation or logging.
        return mName;
    }
}
