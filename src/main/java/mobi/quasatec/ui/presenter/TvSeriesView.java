/*
 * Adds season loading, watched marks, replay of the last episode, favorites and pause/resume hooks
 * to the base presenter; the implementation needs setMovie before onResume.
 */
package mobi.quasatec.ui.presenter;

import mobi.quasatec.model.Episode;
import mobi.quasatec.model.Movie;
import mobi.quasatec.ui.view.SeasonView;

/**
 * Presenter contract for a series detail screen driving a SeasonView.
 */
public interface TvSeriesView extends Presenter<SeasonView> {

    void loadSeason(int position);

    void toggleEpisodeWatched(Episode episode);

    void setMovie(Movie movie);

    void markEpisodeWatched(Episode episode);

    void playLastEpisode();

    void toggleFavorite();

    void onPause();

    void onResume();
}
