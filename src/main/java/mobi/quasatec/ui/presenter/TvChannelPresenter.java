/*
 * Loads the whole TV channel list in one request and shows it in a list view that can be attached,
 * acting as a single non-paged source. The channels pass through two map steps. The first drops
 * adult channels and replaces each cover with the URL the link resolver returns. The second runs
 * on an IO thread and keeps only the channels the resolver reports as available. Results and
 * errors are delivered on the main thread. detachView cancels the request, and attachView repeats
 * a load that was cut off.
 */
package mobi.quasatec.ui.presenter;

import android.util.Log;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import mobi.quasatec.api.ZonaApi;
import mobi.quasatec.tv.TvLinkResolver;
import mobi.quasatec.model.TvChannel;
import mobi.quasatec.ui.view.ListView;

public class TvChannelPresenter implements PagedPresenter<TvChannel> {

    private static final String TAG = "TvChannelPresenter";

    private final ZonaApi api;
    private final TvLinkResolver linkResolver;
    private ListView<TvChannel> view;

    private boolean loading;
    private Subscription subscription;

    public TvChannelPresenter(ZonaApi api, TvLinkResolver linkResolver) {
        this.api = api;
        this.linkResolver = linkResolver;
    }

    @Override public void detachView() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        view = null;
    }

    @Override public void attachView(ListView<TvChannel> view) {
        this.view = view;
        // A list that detachView cancelled in flight is asked for again.
        if (loading) {
            loading = false;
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

            subscription = api.getTvChannels()
                    .map(tvChannels -> {
                        // A new list is built rather than filtering in place; the kept channels
                        // are the same objects, now carrying their resolved cover.
                        List<TvChannel> entries = new ArrayList<>();
                        for(TvChannel channel : tvChannels) {
                            if(!channel.isAdult()) {
                                channel.setCover(linkResolver.getImageUrl(channel.getCover()));
                                entries.add(channel);
                            }
                        }
                        return entries;
                    })
                    .observeOn(Schedulers.io())
                    .map(tvChannels -> linkResolver.filterAvailableChannels(tvChannels))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        loading = false;
                        if (view != null)
                            view.showItems(response);
                    }, throwable -> {
                        // Errors clear the flag; the view ends its progress and shows the error.
                        loading = false;
                        if (view != null) {
                            view.hideProgress();
                            view.showError(throwable.toString());
                        }
                        Log.d(TAG, throwable.toString());
                    });
        }
    }

    @Override public boolean hasNext() {
        // Each load returns the full list, so there is never another page to ask for.
        return false;
    }
}
