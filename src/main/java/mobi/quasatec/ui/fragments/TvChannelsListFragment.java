/*
 * Shows TV channels in a paged grid and, on a tap, resolves the channel's first playable link off
 * the main thread before opening VideoActivity with it. The fragment is retained across
 * configuration changes, so its adapter, scroll position and pending selection outlive each view.
 * The presenter feeds pages through the ListView callbacks, and the endless scroll listener asks
 * it for further pages. onStop stores the first visible row, which the next onCreateView restores.
 * The presenter is attached in onCreateView and detached in onDestroyView, and the latest link
 * lookup is unsubscribed in onDestroy.
 */
package mobi.quasatec.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.List;

import mobi.cinema.R;
import mobi.quasatec.ZonaApplication;
import mobi.quasatec.tv.TvLinkResolver;
import mobi.quasatec.model.TvChannel;
import mobi.quasatec.ui.MainActivity;
import mobi.quasatec.ui.VideoActivity;
import mobi.quasatec.ui.adapters.TvChannelAdapter;
import mobi.quasatec.ui.grid.GridKeyListener;
import mobi.quasatec.ui.hacks.EndlessScrollListener;
import mobi.quasatec.ui.presenter.PagedPresenter;
import mobi.quasatec.ui.view.ListView;

public class TvChannelsListFragment extends Fragment implements ListView<TvChannel> {
    private static final String TAG = "TVC LIST";

    private Unbinder unbinder;

    @BindView(R.id.tv_channels)
    GridView mTvChannels;
    @BindView(android.R.id.progress)
    ProgressBar mProgressBar;

    /**
     * The MembersInjector assigns these three directly, so they stay package-visible; onCreateView
     * needs all of them set.
     */
    PagedPresenter<TvChannel> paginator;
    Picasso imageLoader;
    TvLinkResolver linkResolver;

    /**
     * The channel whose link lookup is in flight, or null when none is; the result callbacks
     * compare it by id.
     */
    private TvChannel selectedChannel;
    private Subscription linkSubscription;
    private TvChannelAdapter adapter;
    /**
     * First visible grid row, saved in onStop; 0 means there is nothing to restore.
     */
    private int scrollPosition;

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        // With an adapter that is empty or not yet created, the host's onLeftEdge is called; the
        // host must be a MainActivity or the cast fails.
        if (adapter == null || adapter.getCount() == 0) {
            ((MainActivity) getActivity()).onLeftEdge();
        }
    }

    @Override
    public void showError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showItems(List<TvChannel> channels) {
        mProgressBar.setVisibility(View.GONE);
        adapter.addChannels(channels);
        // Equal counts mean this batch is the first the adapter holds: a first page of 20 gives 20
        // == 20 and moves focus to the first cell, while a second page of 20 gives 40 != 20 and
        // leaves the user's position alone.
        if (adapter.getCount() == channels.size()) {
            mTvChannels.setSelection(0);
            mTvChannels.requestFocus();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it the adapter, scroll row and selection, when the
        // activity is recreated on a configuration change.
        setRetainInstance(true);
        ZonaApplication application = (ZonaApplication) getActivity().getApplication();
        // Injection runs here so paginator, imageLoader and linkResolver are set before
        // onCreateView uses them.
        application.getComponent().injectTvChannelsListFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tv_channels_list, container, false);
        // Binding must precede any use of mTvChannels or mProgressBar; the returned Unbinder
        // clears them again in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        mTvChannels.setOnItemClickListener((parent, itemView, position, id) -> {
            // Moves the spinner from the channel whose lookup was pending to the tapped cell.
            adapter.setProgressVisible(adapter.indexOf(selectedChannel), false);
            adapter.setProgressVisible(position, true);
            TvChannel selectedItem = adapter.getItem(position);
            // Tapping the channel already being resolved does not start a second lookup; the
            // spinner stays on. A finished lookup clears the selection, so the channel can be
            // tapped again.
            if (selectedChannel != selectedItem) {
                selectedChannel = selectedItem;
                // The lookup runs on the io scheduler and reports on the main thread, so the
                // callbacks can update the adapter and start an activity.
                linkSubscription = linkResolver.resolveFirstLink(selectedItem.getLinks())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tvLink -> {
                            // results for a channel that is no longer selected are ignored
                            if (selectedChannel != null && selectedChannel.getId().equals(selectedItem.getId())) {
                                Log.d(TAG, "subscribe success, starting tv channel " + selectedItem);
                                adapter.setProgressVisible(position, false);
                                selectedChannel = null;

                                Intent intent = new Intent(getContext(), VideoActivity.class);
                                intent.putExtra("zona.mobi.tv_link", tvLink);
                                startActivity(intent);
                            }
                        }, error -> {
                            Log.d(TAG, "subscribe error = " + error + ", hide progress position = " + position);
                            // On any error the spinner at the tapped position is hidden, but the
                            // toast and the cleared selection apply only if this channel is still
                            // the selected one.
                            if (selectedChannel != null && selectedChannel.getId().equals(selectedItem.getId())) {
                                showError(getString(R.string.tv_channel_error));
                                selectedChannel = null;
                            }
                            adapter.setProgressVisible(position, false);
                        }, () -> {

                        });
            }
        });

        mTvChannels.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {
                // Requests the next page only when none is loading and the presenter reports more,
                // so fast scrolling cannot queue a second request; the return value tells the
                // listener whether a request was made.
                if (!paginator.isLoading() && paginator.hasNext()) {
                    paginator.loadNextPage();
                    return true;
                } else {
                    return false;
                }
            }
        });

        // A retained adapter is reused so already loaded channels survive view recreation. It
        // holds the application, not this activity, which a rotation destroys.
        boolean newAdapter = adapter == null;
        if ( newAdapter) {
            adapter = new TvChannelAdapter(getActivity().getApplicationContext(), imageLoader);
        }
        mTvChannels.setAdapter(adapter);

        // Restores the row saved by onStop; row 0 is where a fresh grid starts anyway.
        if (scrollPosition > 0) {
            mTvChannels.setSelection(scrollPosition);
        }

        // Attached before the first page is requested, and detached again in onDestroyView.
        paginator.attachView(this);

        // Only a new adapter (a fresh start, or a fragment restored after the process was killed)
        // loads the first page; after recreation the retained adapter already holds data.
        if ( newAdapter ) {
            paginator.loadNextPage();
        }

        // Key handling in the grid also needs the host to be a MainActivity.
        mTvChannels.setOnKeyListener(new GridKeyListener(mTvChannels, (MainActivity) getActivity()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, and detaching releases this fragment from the presenter
        // until the next onCreateView attaches it again.
        unbinder.unbind();
        paginator.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A lookup still running when the screen goes must not call into the detached fragment.
        if (linkSubscription != null) {
            linkSubscription.unsubscribe();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Read while the view still exists, so the next onCreateView of this retained instance can
        // restore the row.
        scrollPosition = mTvChannels.getFirstVisiblePosition();
    }

    public void filter(String query) {
        // Valid only once onCreateView has created the adapter; before that, adapter is null.
        adapter.filter(query);
    }
}
