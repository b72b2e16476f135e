/*
 * Holds the nested ratings object of MovieInfo as Jackson reads it: one overall rating plus two
 * pairs of score and vote count. Unknown keys are ignored, and missing ones leave 0.
 */
package mobi.quasatec.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@SuppressWarnings({"unused", "WeakerAccess"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class Ratings {

    @JsonProperty("rating")
    private double mRating;
    @JsonProperty("rating_imdb")
    private double mRatingImdb;
    // Counts are int here, while Movie reads the same rating_imdb_count and rating_kinopoisk_count
    // keys into long fields, so the two classes do not hold these values in the same type.
    @JsonProperty("rating_imdb_count")
    private int mRatingImdbCount;
    @JsonProperty("rating_kinopoisk")
    private double mRatingKinopoisk;
    @JsonProperty("rating_kinopoisk_count")
    private int mRatingKinopoiskCount;

    public Ratings() {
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

}
