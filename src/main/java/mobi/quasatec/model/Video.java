/*
 * Describes one video clip with a duration, preview image URLs, info text, a main URL, a second
 * "lqUrl" URL and a title. Jackson fills it from JSON, and it moves between Android components as
 * a Parcelable. The JSON key "images" fills the preview list. writeToParcel and the Parcel
 * constructor share one field order, and toString prints every field.
 */
package mobi.quasatec.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Video implements Parcelable {
    public static final Creator< Video > CREATOR = new Creator< Video >() {
        @Override
        public Video createFromParcel( final Parcel in ) {
            return new Video( in );
        }

        @Override
        public Video[] newArray( final int size ) {
            return new Video[ size ];
        }
    };

    @JsonProperty( "duration" )
    private long mDuration;

    @JsonProperty( "images" )
    private List< String > mPreviews;

    @JsonProperty( "info" )
    private String mInfo;

    @JsonProperty( "lqUrl" )
    private String mLqUrl;

    @JsonProperty( "url" )
    private String mUrl;

    @JsonProperty( "title" )
    private String mTitle;

    public Video() {
    }

    /**
     * Reads duration, previews, info, lqUrl, url and title in the same order writeToParcel writes
     * them, so any change to one side must also be made to the other.
     */
    protected Video( final Parcel in ) {
        mDuration = in.readLong();
        // The preview list is rebuilt as a new list of strings, and a list written as null comes
        // back as null.
        mPreviews = in.createStringArrayList();
        mInfo = in.readString();
        mLqUrl = in.readString();
        mUrl = in.readString();
        mTitle = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getDuration() {
        return mDuration;
    }

    public String getInfo() {
        return mInfo;
    }

    public String getLqUrl() {
        return mLqUrl;
    }

    public List< String > getPreviews() {
        return mPreviews;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setDuration( final long duration ) {
        mDuration = duration;
    }

    public void setInfo( final String info ) {
        mInfo = info;
    }

    public void setLqUrl( final String lqUrl ) {
        mLqUrl = lqUrl;
    }

    public void setPreviews( final List< String > previews ) {
        mPreviews = previews;
    }

    public void setTitle( final String title ) {
        mTitle = title;
    }

    public void setUrl( final String url ) {
        mUrl = url;
    }

    @Override
    public String toString() {
        // Produces text such as Video{mDuration=90, mPreviews=[a, b], mInfo='x', ...}, with string
        // fields in single quotes and the list in its own toString form.
        return "Video{" +
               "mDuration=" + mDuration +
               ", mPreviews=" + mPreviews +
               ", mInfo='" + mInfo + '\'' +
               ", mLqUrl='" + mLqUrl + '\'' +
               ", mUrl='" + mUrl + '\'' +
               ", mTitle='" + mTitle + '\'' +
               '}';
    }

    @Override
    public void writeToParcel( final Parcel dest, final int flags ) {
        dest.writeLong( mDuration );
        dest.writeStringList( mPreviews );
        dest.writeString( mInfo );
        dest.writeString( mLqUrl );
        dest.writeString( mUrl );
        dest.writeString( mTitle );
    }
}
