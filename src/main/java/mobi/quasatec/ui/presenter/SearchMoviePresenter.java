/*
 * Runs a paged movie search for the query given to setQuery. Each request goes out on an IO
 * thread, and its result is delivered on the main thread to a list view that can be attached.
 * Every successful response updates the page total. A response reporting zero total items is
 * tracked as an empty search and shown to the view as an error carrying the query. detachView
 * cancels the pending request and drops the view, while attachView only stores the view and
 * reloads nothing.
 */
package mobi.quasatec.ui.presenter;

import android.util.Log;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import mobi.quasatec.api.ZonaApi;
import mobi.quasatec.model.Movie;
import mobi.quasatec.ui.analytics.AnalyticsTracker;
import mobi.quasatec.ui.view.ListView;

public class SearchMoviePresenter implements PagedPresenter<Movie> {

    private static final String TAG = "SearchMoviePresenter";

    private final ZonaApi api;
    private final AnalyticsTracker tracker;
    private ListView<Movie> view;

    private int page;
    private int totalPages;
    /**
     * Read on every request; setQuery leaves page and totalPages as they are, so a new query
     * continues from the current page count.
     */
    private String query;
    private boolean loading;
    private Subscription subscription;

    public SearchMoviePresenter(ZonaApi api, AnalyticsTracker tracker) {
        this.api = api;
        this.tracker = tracker;
    }

    @Override public void detachView() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        view = null;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override public void attachView(ListView<Movie> view) {
        this.view = view;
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

            // Page is advanced before the request and rolled back if it fails, so a retry asks
            // for the same page.
            subscription = api.search(query, ++page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        loading = false;
                        totalPages = response.getPagination().getTotalPages();
                        // Emptiness is judged from totalItems in the pagination, not from the item
                        // list, and in that case showItems is not called.
                        if(response.getPagination().getTotalItems()==0) {
                            tracker.trackSearch(AnalyticsTracker.SEARCH_RESULT_EMPTY, query);
                            if (view != null)
                                view.showError(query);
                        }
                        else if (view != null)
                            view.showItems(response.getItems());
                    }, throwable -> {
                        // On error, loading is cleared so the next scroll may try again, and the
                        // view shows the failed search.
                        loading = false;
                        page--;
                        if (view != null)
                            view.showError(query);
                        Log.d(TAG, throwable.toString());
                    });
        }
    }

    @Override public boolean hasNext() {
        // A total of 0 means no response yet, so the first load is allowed; with 3 total pages,
        // reaching page 3 returns false.
        return totalPages == 0 || page < totalPages;
    }
}
