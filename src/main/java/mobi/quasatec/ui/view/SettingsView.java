/*
 * Pairs a string setter for each movie detail with a boolean setter for that detail's row, so a
 * value and its row's visibility are always set by separate calls. Playback, messages and the
 * favorite flag complete the contract. It carries the same detail setters as SeasonView but has no
 * season, episode, season count or progress methods.
 */
package mobi.quasatec.ui.view;

/**
 * Movie details screen; each setter fills one detail or shows or hides its row.
 */
public interface SettingsView {

    /**
     * Shows the play button and hides the loading spinner.
     */
    void showPlayButton();

    /**
     * Like SeasonView.playVideo, this takes a numeric link id rather than a URL.
     */
    void playVideo(long linkId);

    void showMessage(String message);

    void setRatingsRowVisible(boolean visible);

    void setReleaseDateDvd(String releaseDateDvd);

    void setTitleRowVisible(boolean visible);

    void setDescription(String description);

    void setScreenplayRowVisible(boolean visible);

    void setRating(String rating);

    void setYearRowVisible(boolean visible);

    void setRatingKinopoisk(String ratingKinopoisk);

    void setLengthRowVisible(boolean visible);

    void setYear(String year);

    void setDirectorRowVisible(boolean visible);

    void setBackdrop(String backdropUrl);

    void setCountryRowVisible(boolean visible);

    void setCountry(String country);

    void setGenreRowVisible(boolean visible);

    void setReleaseDate(String releaseDate);

    void setRatingVisible(boolean visible);

    void setTitleRus(String titleRus);

    void setRatingImdbVisible(boolean visible);

    void setOriginalTitle(String originalTitle);

    void setDvdReleaseDateRowVisible(boolean visible);

    void setDirector(String director);

    void setReleaseDateRowVisible(boolean visible);

    void setRatingImdb(String ratingImdb);

    void setRatingKinopoiskVisible(boolean visible);

    void setGenre(String genre);

    void setLength(String length);

    void setScreenplay(String screenplay);

    void setFavorite(boolean favorite);
}
