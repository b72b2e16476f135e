/*
 * Holds the detail record of a film or series as Jackson maps it from JSON: names in several
 * forms, a description, images and backdrops, countries and genres, people grouped under string
 * keys, ratings, release date, runtime, trailer data and a seasons count. It has no logic beyond
 * getters and setters, and unknown JSON keys are ignored. Primitive fields absent from the JSON
 * read as 0 or false, and object and collection fields read as null.
 */
package mobi.quasatec.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TvSeries {
    @JsonProperty( "abuse" )
    private String mAbuse;

    @JsonProperty( "backdrop_id" )
    private long mBackdropId;

    /**
     * Backdrop images keyed by string. The map comes straight from the JSON object, so its keys
     * are whatever the source sends.
     */
    @JsonProperty( "backdrops" )
    private Map<String, String> mBackdrops;

    @JsonProperty( "countries" )
    private List< Country > mCountries;

    @JsonProperty( "description" )
    private String mDescription;

    @JsonProperty( "genres" )
    private List<Genre> mGenres;

    /**
     * Numeric ids here and in mBackdropId and mMobiLinkId are longs, so a missing key yields 0.
     */
    @JsonProperty( "id" )
    private long mId;

    @JsonProperty( "image" )
    private String mImage;

    /**
     * The JSON key "serial" fills this flag, which is read through isTvShow and set through
     * setIsTvShow.
     */
    @JsonProperty( "serial" )
    private boolean mIsTvShow;

    /**
     * The link date stays a raw string, and no date parsing happens here.
     */
    @JsonProperty( "mobi_link_date" )
    private String mMobiLinkDate;

    @JsonProperty( "mobi_link_id" )
    private long mMobiLinkId;

    /**
     * The name comes under three keys, "name_id", "name_original" and "name_rus", and each value
     * is kept as given.
     */
    @JsonProperty( "name_id" )
    private String mNameId;

    @JsonProperty( "name_original" )
    private String mNameOriginal;

    @JsonProperty( "name_rus" )
    private String mNameRus;

    /**
     * Each string key maps to a list of Person objects, so a JSON object of arrays becomes one map
     * entry per key.
     */
    @JsonProperty( "persons" )
    private Map< String, List< Person> > mPersons;

    @JsonProperty( "ratings" )
    private Ratings mRatings;

    @JsonProperty( "release_date" )
    private ReleaseDate mReleaseDate;

    @JsonProperty( "runtime" )
    private Runtime mRuntime;

    /**
     * Filled from "seasons_count". It stays 0 when the key is absent, which is the same as an
     * explicit count of zero.
     */
    @JsonProperty( "seasons_count" )
    private int mSeasonsNumber;

    /**
     * Both a Trailer object and a separate "trailer_url" string are kept, so a caller may find the
     * trailer URL in either place.
     */
    @JsonProperty( "trailer" )
    private Trailer mTrailer;

    @JsonProperty( "trailer_url" )
    private String mTrailerUrl;


    public String getAbuse() {
        return mAbuse;
    }

    public long getBackdropId() {
        return mBackdropId;
    }

    public Map< String, String > getBackdrops() {
        return mBackdrops;
    }

    public List< Country > getCountries() {
        return mCountries;
    }

    public String getDescription() {
        return mDescription;
    }

    public List< Genre > getGenres() {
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

    /**
     * Returns the stored map itself, so any change a caller makes to it is seen by this object.
     */
    public Map< String, List< Person > > getPersons() {
        return mPersons;
    }

    public Ratings getRatings() {
        return mRatings;
    }

    public ReleaseDate getReleaseDate() {
        return mReleaseDate;
    }

    public Runtime getRuntime() {
        return mRuntime;
    }

    public int getSeasonsNumber() {
        return mSeasonsNumber;
    }

    public Trailer getTrailer() {
        return mTrailer;
    }

    public String getTrailerUrl() {
        return mTrailerUrl;
    }

    public boolean isTvShow() {
        return mIsTvShow;
    }

    public void setAbuse( final String abuse ) {
        mAbuse = abuse;
    }

    public void setBackdropId( final long backdropId ) {
        mBackdropId = backdropId;
    }

    public void setBackdrops( final Map< String, String > backdrops ) {
        mBackdrops = backdrops;
    }

    public void setCountries( final List< Country > countries ) {
        mCountries = countries;
    }

    public void setDescription( final String description ) {
        mDescription = description;
    }

    public void setGenres( final List< Genre > genres ) {
        mGenres = genres;
    }

    public void setId( final long id ) {
        mId = id;
    }

    public void setImage( final String image ) {
        mImage = image;
    }

    public void setIsTvShow( final boolean isTvShow ) {
        mIsTvShow = isTvShow;
    }

    public void setMobiLinkDate( final String mobiLinkDate ) {
        mMobiLinkDate = mobiLinkDate;
    }

    public void setMobiLinkId( final long mobiLinkId ) {
        mMobiLinkId = mobiLinkId;
    }

    public void setNameId( final String nameId ) {
        mNameId = nameId;
    }

    public void setNameOriginal( final String nameOriginal ) {
        mNameOriginal = nameOriginal;
    }

    public void setNameRus( final String nameRus ) {
        mNameRus = nameRus;
    }

    public void setPersons( final Map< String, List< Person > > persons ) {
        mPersons = persons;
    }

    public void setRatings( final Ratings ratings ) {
        mRatings = ratings;
    }

    public void setReleaseDate( final ReleaseDate releaseDate ) {
        mReleaseDate = releaseDate;
    }

    public void setRuntime( final Runtime runtime ) {
        mRuntime = runtime;
    }

    public void setSeasonsNumber( final int seasonsNumber ) {
        mSeasonsNumber = seasonsNumber;
    }

    public void setTrailer( final Trailer trailer ) {
        mTrailer = trailer;
    }

    public void setTrailerUrl( final String trailerUrl ) {
        mTrailerUrl = trailerUrl;
    }
}
