/*
 * Shows the stored favorites each time onResume runs, or an empty state when there are none. While
 * no view is attached, the repository is still read but nothing is shown.
 */
package mobi.quasatec.ui.presenter;

import java.util.List;

import mobi.quasatec.data.FavoritesDao;
import mobi.quasatec.model.Movie;
import mobi.quasatec.ui.view.MovieListView;

public class FavoritesPresenterImpl implements FavoritesPresenter {
    private MovieListView view;
    private final FavoritesDao repository;

    public FavoritesPresenterImpl(FavoritesDao repository) {
        this.repository = repository;
    }

    private void updateView() {
        List<Movie> favorites = repository.getFavorites();

        // Reloading on each resume picks up any favorites added or removed since the last one.
        if (favorites.size() > 0) {
            if (view != null)
                view.showItems(favorites);
        } else {
            if (view != null)
                view.showEmpty();
        }
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void attachView(MovieListView view) {
        this.view = view;
    }

    @Override
    public void onResume() {
        updateView();
    }
}
