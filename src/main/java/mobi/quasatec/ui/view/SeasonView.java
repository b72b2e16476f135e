/*
 * Series screen contract that shows a whole Season and a single Episode and fills movie-style
 * details. Each detail has a string setter for its value and, for most details, a boolean setter
 * that shows or hides its row. Kinopoisk and IMDb ratings each have their own value and visibility
 * setters, separate from the general rating and from the ratings row as a whole. The contract also
 * covers playback by numeric link id, plain messages, the favorite flag and a progress indicator.
 */
package mobi.quasatec.ui.view;

import mobi.quasatec.model.Episode;
import mobi.quasatec.model.Season;

public interface SeasonView {

    void showSeason(Season season);

    void showEpisode(Episode episode);

    void setRatingKinopoisk(String ratingKinopoisk);

    void setOriginalTitle(String title);

    void setDirector(String director);

    void setYear(String year);

    void setTitleRus(String titleRus);

    void setBackdrop(String backdropUrl);

    void setCountry(String country);

    void setRating(String rating);

    void setReleaseDate(String releaseDate);

    void setScreenplay(String screenplay);

    void setRatingImdb(String ratingImdb);

    void setYearRowVisible(boolean visible);

    void setRatingVisible(boolean visible);

    void setDescription(String description);

    void setRatingImdbVisible(boolean visible);

    void setLengthRowVisible(boolean visible);

    /**
     * Takes a numeric link id rather than a URL string, unlike setBackdrop.
     */
    void playVideo(long linkId);

    void showMessage(String message);

    void setReleaseDateRowVisible(boolean visible);

    void setDirectorRowVisible(boolean visible);

    void setFavorite(boolean favorite);

    void setProgressVisible(boolean visible);

    void setTitleRowVisible(boolean visible);

    void setRatingKinopoiskVisible(boolean visible);

    void setScreenplayRowVisible(boolean visible);

    void setRatingsRowVisible(boolean visible);

    void setReleaseDateDvd(String releaseDateDvd);

    void setDvdReleaseDateRowVisible(boolean visible);

    void setGenreRowVisible(boolean visible);

    void setLength(String length);

    void setGenre(String genre);

    /**
     * Number of seasons the series has; one collapsible entry is built per season.
     */
    void setSeasonCount(int seasonCount);

    void setCountryRowVisible(boolean visible);
}
