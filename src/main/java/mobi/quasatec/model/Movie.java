/*
 * Holds one title entry as Jackson reads it from JSON, and lets that entry pass between Android
 * components as a Parcelable. Jackson creates it through the no-argument constructor and then
 * fills the private fields straight from their annotated keys. writeToParcel and the Parcel
 * constructor flatten and rebuild the same fifteen fields in one fixed order. Getters and setters
 * only store and return values; nothing is checked or derived.
 */
package mobi.quasatec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@SuppressWarnings({"unused", "WeakerAccess"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class Movie implements Parcelable {

    // Android uses this creator to rebuild single instances and arrays from a Parcel. It must stay
    // public, static and named CREATOR, or unparceling cannot find it.
    public static final Creator<Movie> CREATOR = new Creator<Movie>() {
        @Override
        public Movie createFromParcel(Parcel in) {
            return new Movie(in);
        }

        @Override
        public Movie[] newArray(int size) {
            return new Movie[size];
        }
    };

    // A key missing from the JSON leaves its field at the Java default: 0 for numbers, false for
    // flags and null for strings.
    @JsonProperty("id")
    private long mId;
    @JsonProperty("cover")
    private String mCover;
    @JsonProperty("mobi_link_id")
    private long mMobiLinkId;
    @JsonProperty("name_eng")
    private String mNameEng;
    @JsonProperty("name_rus")
    private String mNameRus;
    @JsonProperty("name_id")
    private String mNameId;
    @JsonProperty("rating")
    private double mRating;
    @JsonProperty("rating_imdb")
    private double mRatingImdb;
    @JsonProperty("rating_imdb_count")
    private long mRatingImdbCount;
    @JsonProperty("rating_kinopoisk")
    private double mRatingKinopoisk;
    @JsonProperty("rating_kinopoisk_count")
    private long mRatingKinopoiskCount;
    @JsonProperty("serial")
    private boolean mIsTvShow;
    @JsonProperty("serial_end_year")
    private int mTvShowEndYear;
    @JsonProperty("serial_ended")
    private boolean mIsTvShowFinished;
    @JsonProperty("year")
    private int mYear;

    // Jackson needs this no-argument constructor to create the object before it sets the annotated
    // fields.
    public Movie() {
    }

    // Fields are read in exactly the order writeToParcel wrote them. A Parcel carries no field
    // names, so adding, removing or reordering a field on only one side shifts every later read
    // and garbles the object.
    protected Movie(Parcel in) {
        mId = in.readLong();
        mCover = in.readString();
        mMobiLinkId = in.readLong();
        mNameEng = in.readString();
        mNameRus = in.readString();
        mNameId = in.readString();
        mRating = in.readDouble();
        mRatingImdb = in.readDouble();
        mRatingImdbCount = in.readLong();
        mRatingKinopoisk = in.readDouble();
        mRatingKinopoiskCount = in.readLong();
        // Each flag travels as one byte. Any nonzero byte reads back as true, which matches the 1
        // or 0 that writeToParcel writes.
        mIsTvShow = in.readByte() != 0;
        mTvShowEndYear = in.readInt();
        mIsTvShowFinished = in.readByte() != 0;
        mYear = in.readInt();
    }

    public String getCover() {
        return mCover;
    }

    public long getId() {
        return mId;
    }

    public long getMobiLinkId() {
        return mMobiLinkId;
    }

    public String getNameEng() {
        return mNameEng;
    }

    public String getNameId() {
        return mNameId;
    }

    public String getNameRus() {
        return mNameRus;
    }

    public double getRating() {
        return mRating;
    }

    public double getRatingImdb() {
        return mRatingImdb;
    }

    public long getRatingImdbCount() {
        return mRatingImdbCount;
    }

    public double getRatingKinopoisk() {
        return mRatingKinopoisk;
    }

    public long getRatingKinopoiskCount() {
        return mRatingKinopoiskCount;
    }

    public int getTvShowEndYear() {
        return mTvShowEndYear;
    }

    public int getYear() {
        return mYear;
    }

    public boolean isTvShow() {
        return mIsTvShow;
    }

    public boolean isTvShowFinished() {
        return mIsTvShowFinished;
    }

    public void setCover(String cover) {
        mCover = cover;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setIsTvShow(boolean isTvShow) {
        mIsTvShow = isTvShow;
    }

    public void setIsTvShowFinished(boolean isTvShowFinished) {
        mIsTvShowFinished = isTvShowFinished;
    }

    public void setMobiLinkId(long mobiLinkId) {
        mMobiLinkId = mobiLinkId;
    }

    public void setNameEng(String nameEng) {
        mNameEng = nameEng;
    }

    public void setNameId(String nameId) {
        mNameId = nameId;
    }

    public void setNameRus(String nameRus) {
        mNameRus = nameRus;
    }

    public void setRating(double rating) {
        mRating = rating;
    }

    public void setRatingImdb(double ratingImdb) {
        mRatingImdb = ratingImdb;
    }

    public void setRatingImdbCount(long ratingImdbCount) {
        mRatingImdbCount = ratingImdbCount;
    }

    public void setRatingKinopoisk(double ratingKinopoisk) {
        mRatingKinopoisk = ratingKinopoisk;
    }

    public void setRatingKinopoiskCount(long ratingKinopoiskCount) {
        mRatingKinopoiskCount = ratingKinopoiskCount;
    }

    public void setTvShowEndYear(int tvShowEndYear) {
        mTvShowEndYear = tvShowEndYear;
    }

    public void setYear(int year) {
        mYear = year;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the format the Parcel constructor reads back, so the two lists must
        // stay in step. For example, a field inserted after mCover here must also be read right
        // after mCover there. writeString accepts null, so a missing cover or name comes back as
        // null.
        dest.writeLong(mId);
        dest.writeString(mCover);
        dest.writeLong(mMobiLinkId);
        dest.writeString(mNameEng);
        dest.writeString(mNameRus);
        dest.writeString(mNameId);
        dest.writeDouble(mRating);
        dest.writeDouble(mRatingImdb);
        dest.writeLong(mRatingImdbCount);
        dest.writeDouble(mRatingKinopoisk);
        dest.writeLong(mRatingKinopoiskCount);
        dest.writeByte((byte) (mIsTvShow ? 1 : 0));
        dest.writeInt(mTvShowEndYear);
        dest.writeByte((byte) (mIsTvShowFinished ? 1 : 0));
        dest.writeInt(mYear);
    }
}
