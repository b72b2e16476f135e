package mobi.quasatec.ui.presenter;

import mobi.quasatec.ui.view.MovieListView;

/**
 * Presenter of the favorites screen; onResume reloads the stored favorites.
 */
public interface FavoritesPresenter extends Presenter<MovieListView> {
    /**
     * Re-reads storage each time, so stars set on a film screen show here.
     */
    void onResume();
}
