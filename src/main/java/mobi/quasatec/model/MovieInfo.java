/*
 * Holds the detailed record of one title as Jackson reads it from JSON, including nested objects
 * for ratings, release date, runtime, reviews and persons. Jackson builds it through the
 * no-argument constructor, binds each private field by its annotated key and ignores unknown keys.
 * Getters and setters just read and replace fields. Unlike Movie it is not Parcelable, so it
 * cannot be put into a Parcel as it stands.
 */
package mobi.quasatec.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

@SuppressWarnings({"unused", "WeakerAccess"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class MovieInfo {

    // A key absent from the JSON leaves its field at the Java default: null for strings, lists,
    // maps and nested objects, 0 for numbers and false for the serial flag. Callers should
    // therefore check nested objects for null before reading them.
    @JsonProperty("abuse")
    private String mAbuse;
    @JsonProperty("backdrop_id")
    private long mBackdropId;
    @JsonProperty("backdrops")
    private Backdrops mBackdrops;
    @JsonProperty("cookies")
    private Cookies mCookies;
    // Countries arrive both as a list of Country objects and as the flat country and country_id
    // strings. The class keeps both forms side by side and does nothing to keep them in step.
    @JsonProperty("countries")
    private List<Country> mCountries;
    @JsonProperty("country")
    private String mCountry;
    @JsonProperty("country_id")
    private String mCountryId;
    @JsonProperty("description")
    private String mDescription;
    // As with countries, genre_id is a plain string held apart from the genres list, and nothing
    // here checks that the two agree.
    @JsonProperty("genre_id")
    private String mGenreId;
    @JsonProperty("genres")
    private List<Genre> mGenres;
    @JsonProperty("id")
    private long mId;
    @JsonProperty("image")
    private String mImage;
    // The serial key maps to mIsSerial here, while Movie maps the same key to mIsTvShow.
    @JsonProperty("serial")
    private boolean mIsSerial;
    @JsonProperty("mobi_link_date")
    private String mMobiLinkDate;
    @JsonProperty("mobi_link_id")
    private long mMobiLinkId;
    @JsonProperty("name_id")
    private String mNameId;
    @JsonProperty("name_original")
    private String mNameOriginal;
    @JsonProperty("name_rus")
    private String mNameRus;
    // Each key of the persons object maps to a list of Person entries. The key strings are kept
    // exactly as sent, and nothing requires any particular key to be present.
    @JsonProperty("persons")
    private Map<String, List<Person>> mPersons;
    // The ratings object fills a Ratings holder, whose counts are int, while Movie reads the same
    // count keys as long.
    @JsonProperty("ratings")
    private Ratings mRating;
    @JsonProperty("release_date")
    private ReleaseDate mReleaseDate;
    @JsonProperty("reviews")
    private Review mReview;
    @JsonProperty("reviews")
    private Reviews mReviews;
    // Runtime here is the model class in this package, not java.lang.Runtime, because a type in
    // the same package shadows the implicitly imported java.lang one.
    @JsonProperty("runtime")
    private Runtime mRuntime;
    @JsonProperty("seo")
    private Seo mSeo;
    @JsonProperty("trailer")
    private Trailer mTrailer;
    // trailer_url is a string separate from the trailer object, and either one may be null
    // independently of the other.
    @JsonProperty("trailer_url")
    private String mTrailerUrl;
    @JsonProperty("year")
    private int mYear;

    // Jackson needs this no-argument constructor to create the object before binding fields.
    public MovieInfo() {
    }

    public String getAbuse() {
        return mAbuse;
    }

    public long getBackdropId() {
        return mBackdropId;
    }

    public Backdrops getBackdrops() {
        return mBackdrops;
    }

    public Cookies getCookies() {
        return mCookies;
    }

    // Returns the stored list itself, not a copy, so a caller's changes to it change this object.
    // getGenres and getPersons behave the same way.
    public List<Country> getCountries() {
        return mCountries;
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

    public List<Genre> getGenres() {
        return mGenres;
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

    public Map<String, List<Person>> getPersons() {
        return mPersons;
    }

    public Ratings getRating() {
        return mRating;
    }

    public ReleaseDate getReleaseDate() {
        return mReleaseDate;
    }

    public Review getReview() {
        return mReview;
    }

    public Reviews getReviews() {
        return mReviews;
    }

    public Runtime getRuntime() {
        return mRuntime;
    }

    public Seo getSeo() {
        return mSeo;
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

    public void setBackdrops(Backdrops backdrops) {
        mBackdrops = backdrops;
    }

    public void setCookies(Cookies cookies) {
        mCookies = cookies;
    }

    public void setCountries(List<Country> countries) {
        mCountries = countries;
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

    public void setGenres(List<Genre> genres) {
        mGenres = genres;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public void setIsSerial(boolean isSerial) {
        mIsSerial = isSerial;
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

    public void setPersons(Map<String, List<Person>> persons) {
        mPersons = persons;
    }

    public void setRating(Ratings rating) {
        mRating = rating;
    }

    public void setReleaseDate(ReleaseDate releaseDate) {
        mReleaseDate = releaseDate;
    }

    public void setReview(Review review) {
        mReview = review;
    }

    public void setReviews(Reviews reviews) {
        mReviews = reviews;
    }

    public void setRuntime(Runtime runtime) {
        mRuntime = runtime;
    }

    public void setSeo(Seo seo) {
        mSeo = seo;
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
}
