/*
 * Holds the release_date object of MovieInfo: three date strings and two int years, bound by
 * Jackson from JSON keys with unknown keys ignored. Dates stay strings exactly as sent, and
 * nothing here parses or checks them.
 */
package mobi.quasatec.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@SuppressWarnings({"unused", "WeakerAccess"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReleaseDate {

    // The release_date_hq key is stored in mReleaseDateDvd and exposed as getReleaseDateDvd, so
    // callers and the JSON use different names for the same value.
    @JsonProperty("release_date_hq")
    private String mReleaseDateDvd;
    @JsonProperty("release_date_int")
    private String mReleaseDateInt;
    @JsonProperty("release_date_rus")
    private String mReleaseDateRus;
    @JsonProperty("release_year_rus")
    private int mReleaseYearRus;
    // year is read separately from release_year_rus, and both default to 0 when absent.
    @JsonProperty("year")
    private int mYear;

    public ReleaseDate() {
    }

    public String getReleaseDateDvd() {
        return mReleaseDateDvd;
    }

    public String getReleaseDateInt() {
        return mReleaseDateInt;
    }

    public String getReleaseDateRus() {
        return mReleaseDateRus;
    }

    public int getReleaseYearRus() {
        return mReleaseYearRus;
    }

    public int getYear() {
        return mYear;
    }

    public void setReleaseDateDvd(String releaseDateDvd) {
        mReleaseDateDvd = releaseDateDvd;
    }

    public void setReleaseDateInt(String releaseDateInt) {
        mReleaseDateInt = releaseDateInt;
    }

    public void setReleaseDateRus(String releaseDateRus) {
        mReleaseDateRus = releaseDateRus;
    }

    public void setReleaseYearRus(int releaseYearRus) {
        mReleaseYearRus = releaseYearRus;
    }

    public void setYear(int year) {
        mYear = year;
    }

}
