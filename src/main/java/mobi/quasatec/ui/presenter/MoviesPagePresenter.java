/*
 * Loads a paged movie list one page at a time and pushes each page to a list view that can be
 * attached and detached. loadNextPage, attachView and detachView share the page counter, the
 * loading flag and a single subscription. detachView cancels any pending request, and attachView
 * issues again a page that was left loading. hasNext decides from the page total in the last
 * response.
 */
package mobi.quasatec.ui.presenter;

import android.util.Log;

import rx.Subscription;

import mobi.quasatec.api.ZonaApi;
import mobi.quasatec.model.Movie;
import mobi.quasatec.ui.view.ListView;

public class MoviesPagePresenter implements PagedPresenter<Movie> {

    private static final String TAG = "MoviesPagePresenter";

    private final ZonaApi api;
    private ListView<Movie> view;

    /**
     * Last page requested; it starts at 0, so the first load asks for page 1.
     */
    private int page;
    private int totalPages;
    private boolean loading;
    private Subscription subscription;

    public MoviesPagePresenter(ZonaApi api) {
        this.api = api;
    }

    @Override public void detachView() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        view = null;
    }

    @Override public void attachView(ListView<Movie> view) {
        this.view = view;
        // A page that detachView cancelled in flight is asked for again.
        if (loading) {
            loading = false;
            // Step back because loadNextPage increments before it requests: page 3 in flight
            // becomes 2, then loadNextPage asks for 3 again.
            page--;
            loadNextPage();
        }
    }

    @Override public boolean isLoading() {
        return loading;
    }

    @Override public void loadNextPage() {
        if (!loading) {
            loading = true;
            if (view != null)
                view.showProgress();

            if (subscription != null && !subscription.isUnsubscribed())
                subscription.unsubscribe();

            subscription = api.getTvSeriesPage(++page)
                    .subscribe(response -> {
                        loading = false;
                        totalPages = response.getPagination().getTotalPages();
                        if (view != null)
                            view.showItems(response.getItems());
                    }, t -> {
                        // Failure clears the guard and gives the page back for the next load.
                        loading = false;
                        page--;
                        if (view != null)
                            view.hideProgress();
                        Log.d(TAG, t.toString());
                    });
        }
    }

    @Override public boolean hasNext() {
        // With 5 total pages, page 4 allows another load and page 5 does not; a total of 0 means
        // no response has arrived yet.
        return totalPages == 0 || page < totalPages;
    }
}
