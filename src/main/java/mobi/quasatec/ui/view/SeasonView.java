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

    void setYear(String year);

    void setStudio(String studio);

    void setCountry(String country);

    void setGenre(String genre);

    void setDuration(String duration);

    void setRating(String rating);

    void setDirector(String director);

    void setDescription(String description);

    void setActors(String actors);

    void setTrailer(String trailer);

    void setLink(String content);

    void setLoading(boolean loading);

    void setExpanded(boolean expanded);

    void setQualityLabel(String quality);

    void setRefreshing(boolean refreshing);

    void setError(boolean error);

    void setSeasonId(long id);

    void setSeasonTitle(String title);

    void setSubscribed(boolean subscribed);

    void setSelected(boolean hide);

    void setHidden(boolean hide);

    void setMarked(boolean marked);

    void setFavorite(boolean favorite);

    void setPlayable(boolean episode);

    void setDownloaded(boolean downloaded);

    void setWatched(boolean watched);

    void setPoster(String image);

    void setEmpty(boolean empty);

    void setVisible(boolean visible);

    void setCover(String cover);

    void setSubtitle(String title);

    /**
     * Count is an int, so the shown episode number is passed as given.
     */
    void setEpisodeCount(int count);

    void setEnabled(boolean enabled);
}
