/*
 * Describes one stream link of a channel, with a bitrate, a language and a URL read from the
 * one-letter JSON keys "b", "l" and "u". It is Parcelable so that TvChannel can write its link
 * list with writeTypedList and rebuild it through this CREATOR.
 */
package mobi.quasatec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties( ignoreUnknown = true )
public class TvLink implements Parcelable {
    public static final Creator< TvLink > CREATOR = new Creator< TvLink >() {
        @Override
        public TvLink createFromParcel( final Parcel in ) {
            return new TvLink( in );
        }

        @Override
        public TvLink[] newArray( final int size ) {
            return new TvLink[ size ];
        }
    };

    // bitrate
    @JsonProperty( "b" )
    private long mBitrate;

    // language
    @JsonProperty( "l" )
    private String mLanguage;

    // url
    @JsonProperty( "u" )
    private String mUrl;

    public TvLink() {
    }

    /**
     * The read order here, a long and then two strings, must mirror writeToParcel, or values shift
     * into the wrong fields.
     */
    protected TvLink( final Parcel in ) {
        mBitrate = in.readLong();
        mLanguage = in.readString();
        mUrl = in.readString();
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public long getBitrate() {
        return mBitrate;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setBitrate( final long bitrate ) {
        mBitrate = bitrate;
    }

    public void setLanguage( final String language ) {
        mLanguage = language;
    }

    public void setUrl( final String url ) {
        mUrl = url;
    }

    @Override
    public void writeToParcel( final Parcel dest, final int flags ) {
        // The bitrate is written as a full long, so values beyond int range survive the round
        // trip.
        dest.writeLong( mBitrate );
        dest.writeString( mLanguage );
        dest.writeString( mUrl );
    }
}
