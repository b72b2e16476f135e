/*
 * Describes one channel: its cover image URL, title, list of TvLink entries, string id and adult
 * flag. Jackson fills it from JSON, and it moves between Android components as a Parcelable. The
 * JSON names differ from the field names, so "imageURL" fills the cover and "name" fills the
 * title. writeToParcel and the Parcel constructor must handle the fields in one fixed order.
 */
package mobi.quasatec.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties( ignoreUnknown = true )
public class TvChannel implements Parcelable {
    /**
     * Android looks up this field by name when it unparcels an instance, so it must stay public
     * and static and keep the name CREATOR.
     */
    public static final Creator< TvChannel > CREATOR = new Creator< TvChannel >() {
        @Override
        public TvChannel createFromParcel( final Parcel in ) {
            return new TvChannel( in );
        }

        @Override
        public TvChannel[] newArray( final int size ) {
            return new TvChannel[ size ];
        }
    };

    @JsonProperty( "imageURL" )
    private String mCover;

    @JsonProperty( "name" )
    private String mTitle;

    @JsonProperty( "links" )
    private List< TvLink > mLinks;

    @JsonProperty( "id" )
    private String mId;

    @JsonProperty( "adult" )
    private boolean mAdult;

    public TvChannel() {
    }

    /**
     * Reads fields back in exactly the order writeToParcel writes them: cover, title, links, id,
     * adult. If either side is reordered, each read picks up the bytes of another field.
     */
    protected TvChannel( final Parcel in ) {
        mCover = in.readString();
        mTitle = in.readString();
        mLinks = in.createTypedArrayList( TvLink.CREATOR );
        mId = in.readString();
        // The flag travels as a single byte, 1 for true and 0 for false.
        mAdult = in.readByte() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCover() {
        return mCover;
    }

    public String getId() {
        return mId;
    }

    public List< TvLink > getLinks() {
        return mLinks;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isAdult() {
        return mAdult;
    }

    public void setAdult( final boolean adult ) {
        mAdult = adult;
    }

    public void setCover( final String cover ) {
        mCover = cover;
    }

    public void setId( final String id ) {
        mId = id;
    }

    public void setLinks( final List< TvLink > links ) {
        mLinks = links;
    }

    public void setTitle( final String title ) {
        mTitle = title;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints the class name with id and title, for example "mobi.quasatec.model.TvChannel[5 -
        // News]".
        return TvChannel.class.getName() + "[" + getId() + " - " + getTitle() + "]";
    }

    @Override
    public void writeToParcel( final Parcel dest, final int flags ) {
        dest.writeString( mCover );
        dest.writeString( mTitle );
        dest.writeTypedList( mLinks );
        dest.writeString( mId );
        dest.writeByte( ( byte ) ( mAdult ? 1 : 0 ) );
    }
}
