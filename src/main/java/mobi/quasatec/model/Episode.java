/*
 * Represents one episode read from JSON by Jackson and passed between Android components as a
 * Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so changing either side means changing both. CREATOR is what Android uses to rebuild instances.
 * compareTo orders episodes by episode number only, largest first. The watched flag has no JSON
 * annotation and is set separately from the server data.
 */
package mobi.quasatec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Episode implements Comparable<Episode>, Parcelable {

    @JsonProperty("title")
    private String mTitle;

    @JsonProperty("episode_key")
    private String mEpisodeKey;

    @JsonProperty("mobi_link_id")
    private long mMobiLinkId;

    @JsonProperty("season")
    private int mSeason;

    @JsonProperty("episode")
    private int mEpisode;

    @JsonProperty("release_date")
    private String mReleaseDate;

    private boolean mWatched;

    /**
     * Jackson needs the no-argument constructor to instantiate the object before filling its
     * fields.
     */
    public Episode() {
    }

    protected Episode(Parcel in) {
        mTitle = in.readString();
        mEpisodeKey = in.readString();
        mMobiLinkId = in.readLong();
        mSeason = in.readInt();
        mEpisode = in.readInt();
        mReleaseDate = in.readString();
        // Any nonzero byte counts as watched; writeToParcel only writes 1 or 0.
        mWatched = in.readByte() != 0;
    }

    public static final Creator<Episode> CREATOR = new Creator<Episode>() {
        @Override
        public Episode createFromParcel(Parcel in) {
            return new Episode(in);
        }

        @Override
        public Episode[] newArray(int size) {
            return new Episode[size];
        }
    };

    /**
     * Sorts by descending episode number and ignores the season: for episodes 3 and 5,
     * ep3.compareTo(ep5) is 5 - 3 = 2, so episode 5 comes first. Equal numbers in different
     * seasons compare as 0.
     */
    @Override
    public int compareTo(Episode o) {
        return o.mEpisode - mEpisode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getEpisode() {
        return mEpisode;
    }

    public String getEpisodeKey() {
        return mEpisodeKey;
    }

    public long getMobiLinkId() {
        return mMobiLinkId;
    }

    public String getReleaseDate() {
        return mReleaseDate;
    }

    public int getSeason() {
        return mSeason;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isWatched() {
        return mWatched;
    }

    public void setEpisode(int episode) {
        mEpisode = episode;
    }

    public void setEpisodeKey(String episodeKey) {
        mEpisodeKey = episodeKey;
    }

    public void setMobiLinkId(long mobiLinkId) {
        mMobiLinkId = mobiLinkId;
    }

    public void setReleaseDate(String releaseDate) {
        mReleaseDate = releaseDate;
    }

    public void setSeason(int season) {
        mSeason = season;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setWatched(boolean watched) {
        mWatched = watched;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mEpisodeKey);
        dest.writeLong(mMobiLinkId);
        dest.writeInt(mSeason);
        dest.writeInt(mEpisode);
        dest.writeString(mReleaseDate);
        // Parcel has no boolean write here, so the flag goes out as a byte that the constructor
        // reads back.
        dest.writeByte((byte) (mWatched ? 1 : 0));
    }
}
