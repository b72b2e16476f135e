/*
 * Jackson-bound detail record for a single item, mapping each JSON key named in its @JsonProperty
 * annotations onto a private field. Unknown keys are ignored. It holds ids, two external ratings
 * with their vote counts plus a general rating, names, free text, several release dates kept as
 * raw strings, a serial flag, and nested Runtime, Reviews and Trailer objects. The class applies
 * no parsing or validation; each getter and setter reads or writes its field directly. toString
 * builds a one-line dump for logging.
 */
package mobi.quasatec.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Description {

    /**
     * Primitive numeric and boolean fields fall back to 0, 0.0 or false when their key is missing,
     * so a 0 here cannot be told apart from an absent value.
     */
    @JsonProperty("id")
    private long mId;

    @JsonProperty("backdrop_id")
    private long mBackdropId;

    /**
     * Stored exactly as the JSON number arrives; for example "rating_imdb": 7.5 gives 7.5, and
     * nothing rounds or clamps it.
     */
    @JsonProperty("rating_imdb")
    private double mRatingImdb;

    /**
     * The vote count sits next to its rating, so a rating of 0.0 with a count of 0 can be read as
     * "no votes" rather than a real zero.
     */
    @JsonProperty("rating_imdb_count")
    private int mRatingImdbCount;

    @JsonProperty("rating_kinopoisk")
    private double mRatingKinopoisk;

    @JsonProperty("rating_kinopoisk_count")
    private int mRatingKinopoiskCount;

    /**
     * A third rating, separate from the IMDb and Kinopoisk ones; no code here derives it from the
     * other two.
     */
    @JsonProperty("rating")
    private double mRating;

    @JsonProperty("name_original")
    private String mNameOriginal;

    @JsonProperty("name_rus")
    private String mNameRus;

    @JsonProperty("abuse")
    private String mAbuse;

    @JsonProperty("description")
    private String mDescription;

    @JsonProperty("year")
    private int mYear;

    /**
     * Kept as a raw String even though the key ends in _id, so any splitting or number parsing is
     * left to the caller.
     */
    @JsonProperty("genre_id")
    private String mGenreId;

    @JsonProperty("name_id")
    private String mNameId;

    @JsonProperty("country")
    private String mCountry;

    @JsonProperty("trailer_url")
    private String mTrailerUrl;

    /**
     * The release dates are raw strings and are not parsed, so their format is whatever the server
     * sends.
     */
    @JsonProperty("release_date_rus")
    private String mReleaseDateRus;

    /**
     * The field and its accessors are spelled "Releas", but the JSON key is "release_date_hq"; the
     * annotation alone decides the binding.
     */
    @JsonProperty("release_date_hq")
    private String mReleasDateHq;

    @JsonProperty("release_date_int")
    private String mReleaseDateInt;

    /**
     * A nested object deserialized as Runtime; it stays null when the key is absent.
     */
    @JsonProperty("runtime")
    private Runtime mRuntime;

    @JsonProperty("mobi_link_date")
    private String mMobiLinkDate;

    @JsonProperty("mobi_link_id")
    private long mMobiLinkId;

    /**
     * Another raw String id, like genre_id, not parsed into numbers.
     */
    @JsonProperty("country_id")
    private String mCountryId;

    /**
     * The "persons" value is held as a single String, not a list.
     */
    @JsonProperty("persons")
    private String mPersons;

    @JsonProperty("serial")
    private boolean mIsSerial;

    @JsonProperty("reviews")
    private Reviews mReviews;

    /**
     * Unlike Backdrops, this is one image string with no size variants.
     */
    @JsonProperty("image")
    private String mImage;

    /**
     * An int that reads 0 when the key is missing, while the other release fields are strings.
     */
    @JsonProperty("release_year_rus")
    private int mReleaseYearRus;

    /**
     * Nested Trailer object, separate from the plain trailer_url string above.
     */
    @JsonProperty("trailer")
    private Trailer mTrailer;

    public String getAbuse() {
        return mAbuse;
    }

    public long getBackdropId() {
        return mBackdropId;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getCountryId() {
        return mCountryId;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getGenreId() {
        return mGenreId;
    }

    public long getId() {
        return mId;
    }

    public String getImage() {
        return mImage;
    }

    public String getMobiLinkDate() {
        return mMobiLinkDate;
    }

    public long getMobiLinkId() {
        return mMobiLinkId;
    }

    public String getNameId() {
        return mNameId;
    }

    public String getNameOriginal() {
        return mNameOriginal;
    }

    public String getNameRus() {
        return mNameRus;
    }

    public String getPersons() {
        return mPersons;
    }

    public double getRating() {
        return mRating;
    }

    public double getRatingImdb() {
        return mRatingImdb;
    }

    public int getRatingImdbCount() {
        return mRatingImdbCount;
    }

    public double getRatingKinopoisk() {
        return mRatingKinopoisk;
    }

    public int getRatingKinopoiskCount() {
        return mRatingKinopoiskCount;
    }

    public String getReleasDateHq() {
        return mReleasDateHq;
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

    public Reviews getReviews() {
        return mReviews;
    }

    public Runtime getRuntime() {
        return mRuntime;
    }

    public Trailer getTrailer() {
        return mTrailer;
    }

    public String getTrailerUrl() {
        return mTrailerUrl;
    }

    public int getYear() {
        return mYear;
    }

    public boolean isSerial() {
        return mIsSerial;
    }

    public void setAbuse(String abuse) {
        mAbuse = abuse;
    }

    public void setBackdropId(long backdropId) {
        mBackdropId = backdropId;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public void setCountryId(String countryId) {
        mCountryId = countryId;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setGenreId(String genreId) {
        mGenreId = genreId;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public void setIsSerial(boolean serial) {
        mIsSerial = serial;
    }

    public void setMobiLinkDate(String mobiLinkDate) {
        mMobiLinkDate = mobiLinkDate;
    }

    public void setMobiLinkId(long mobiLinkId) {
        mMobiLinkId = mobiLinkId;
    }

    public void setNameId(String nameId) {
        mNameId = nameId;
    }

    public void setNameOriginal(String nameOriginal) {
        mNameOriginal = nameOriginal;
    }

    public void setNameRus(String nameRus) {
        mNameRus = nameRus;
    }

    public void setPersons(String persons) {
        mPersons = persons;
    }

    public void setRating(double rating) {
        mRating = rating;
    }

    public void setRatingImdb(double ratingImdb) {
        mRatingImdb = ratingImdb;
    }

    public void setRatingImdbCount(int ratingImdbCount) {
        mRatingImdbCount = ratingImdbCount;
    }

    public void setRatingKinopoisk(double ratingKinopoisk) {
        mRatingKinopoisk = ratingKinopoisk;
    }

    public void setRatingKinopoiskCount(int ratingKinopoiskCount) {
        mRatingKinopoiskCount = ratingKinopoiskCount;
    }

    public void setReleasDateHq(String releasDateHq) {
        mReleasDateHq = releasDateHq;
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

    public void setReviews(Reviews reviews) {
        mReviews = reviews;
    }

    public void setRuntime(Runtime runtime) {
        mRuntime = runtime;
    }

    public void setTrailer(Trailer trailer) {
        mTrailer = trailer;
    }

    public void setTrailerUrl(String trailerUrl) {
        mTrailerUrl = trailerUrl;
    }

    public void setYear(int year) {
        mYear = year;
    }

    /**
     * Lists the fields in declaration order, quoting the string fields except mPersons. It leaves
     * out mTrailer and mReleaseYearRus, and nested objects print through their own toString.
     */
    @Override
    public String toString() {
        return "Description{"
                + "mId="
                + mId
                + ", mBackdropId="
                + mBackdropId
                + ", mRatingImdb="
                + mRatingImdb
                + ", mRatingImdbCount="
                + mRatingImdbCount
                + ", mRatingKinopoisk="
                + mRatingKinopoisk
                + ", mRatingKinopoiskCount="
                + mRatingKinopoiskCount
                + ", mRating="
                + mRating
                + ", mNameOriginal='"
                + mNameOriginal
                + '\''
                + ", mNameRus='"
                + mNameRus
                + '\''
                + ", mAbuse='"
                + mAbuse
                + '\''
                + ", mDescription='"
                + mDescription
                + '\''
                + ", mYear="
                + mYear
                + ", mGenreId='"
                + mGenreId
                + '\''
                + ", mNameId='"
                + mNameId
                + '\''
                + ", mCountry='"
                + mCountry
                + '\''
                + ", mTrailerUrl='"
                + mTrailerUrl
                + '\''
                + ", mReleaseDateRus='"
                + mReleaseDateRus
                + '\''
                + ", mReleasDateHq='"
                + mReleasDateHq
                + '\''
                + ", mReleaseDateInt='"
                + mReleaseDateInt
                + '\''
                + ", mRuntime="
                + mRuntime
                + ", mMobiLinkDate='"
                + mMobiLinkDate
                + '\''
                + ", mMobiLinkId="
                + mMobiLinkId
                + ", mCountryId='"
                + mCountryId
                + '\''
                + ", mPersons="
                + mPersons
                + ", mIsSerial="
                + mIsSerial
                + ", mReviews="
                + mReviews
                + ", mImage='"
                + mImage
                + '\''
                + '}';
    }
}
