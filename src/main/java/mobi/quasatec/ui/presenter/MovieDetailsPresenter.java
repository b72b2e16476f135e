/*
 * Contract for a movie detail presenter: the movie to show, playback, favorite toggling and pause
 * and resume hooks.
 */
package mobi.quasatec.ui.presenter;

import mobi.quasatec.model.Movie;
import mobi.quasatec.ui.view.SettingsView;

public interface MovieDetailsPresenter extends Presenter<SettingsView> {

    void setMovie(Movie movie);

    void play();

    Movie getMovie();

    void toggleFavorite();

    void onPause();

    void onResume();
}
