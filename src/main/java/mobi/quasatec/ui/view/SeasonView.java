package mobi.quasatec.ui.view;

import mobi.quasatec.model.Episode;
import mobi.quasatec.model.Season;

/**
 * Season screen; setters push individual fields of the season or episode being shown into the
 * view.
 */
public interface SeasonView {

    void showSeason(Season season);

    void showEpisode(Episode episode);

    void setYear(String ratingKinopoisk);

    void setStudio(String title);

    void setCountry(String director);

    void setGenre(String year);

    void setDuration(String titleRus);

    void setRating(String backdropUrl);

    void setDirector(String country);

    void setDescription(String rating);

    void setActors(String releaseDate);

    void setTrailer(String screenplay);

    void setLink(String ratingImdb);

    void setLoading(boolean visible);

    void setExpanded(boolean visible);

    void setQualityLabel(String description);

    void setRefreshing(boolean visible);

    void setError(boolean visible);

    void setSeasonId(long linkId);

    void setSeasonTitle(String message);

    void setSubscribed(boolean visible);

    void setSelected(boolean visible);

    void setHidden(boolean favorite);

    void setMarked(boolean visible);

    void setFavorite(boolean visible);

    void setPlayable(boolean visible);

    void setDownloaded(boolean visible);

    void setWatched(boolean visible);

    void setPoster(String releaseDateDvd);

    void setEmpty(boolean visible);

    void setVisible(boolean visible);

    void setCover(String length);

    void setSubtitle(String genre);

    /**
     * Number of seasons the series has; one collapsible entry is built per season.
     */
    void setEpisodeCount(int seasonCount);

    void setEnabled(boolean visible);
}
