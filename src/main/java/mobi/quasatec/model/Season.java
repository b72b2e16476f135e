/*
 * Holds one season as Jackson maps it from JSON: episodes, an image map, a review and a season
 * number, with unknown keys dropped. Seasons sort by number from highest to lowest through
 * compareTo.
 */
package mobi.quasatec.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Season implements Comparable<Season> {
    @Override
    public int compareTo( Season other ) {
        // Subtracting this number from the other's sorts seasons in descending order: this 1
        // against other 3 gives 2, so season 1 sorts after season 3.
        return other.mSeasonNumber - mSeasonNumber;
    }

    @JsonProperty( "episodes" )
    private Episodes mEpisodes = new Episodes();

    @JsonProperty( "images" )
    private Map<String, String> mImages;

    @JsonProperty( "review" )
    private Review mReview;

    @JsonProperty( "season_number" )
    private int mSeasonNumber;

    public Episodes getEpisodes() {
        return mEpisodes;
    }

    public Map<String, String> getImages() {
        return mImages;
    }

    public Review getReview() {
        return mReview;
    }

    public int getSeasonNumber() {
        return mSeasonNumber;
    }

    public void setEpisodes( final Episodes episodes ) {
        // A null argument is ignored, so the Episodes already held, which is an empty one at
        // first, stays in place.
        if( episodes != null ) {
            mEpisodes = episodes;
        }
    }

    public void setImages( final Map< String, String> images ) {
        mImages = images;
    }

    public void setReview( final Review review ) {
        mReview = review;
    }

    public void setSeasonNumber( final int seasonNumber ) {
        mSeasonNumber = seasonNumber;
    }
}
