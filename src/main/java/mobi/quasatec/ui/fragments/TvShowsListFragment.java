/*
 * Shows TV shows in a paged grid and opens TvSeriesActivity with the tapped show. The instance is
 * retained across configuration changes, so its MovieAdapter and saved scroll row outlive each
 * view. The presenter is attached in onCreateView, feeds pages through the ListView callbacks and
 * is asked for more by the endless scroll listener, then is detached in onDestroyView.
 */
package mobi.quasatec.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import mobi.cinema.R;
import mobi.quasatec.ZonaApplication;
import mobi.quasatec.model.Movie;
import mobi.quasatec.ui.MainActivity;
import mobi.quasatec.ui.TvSeriesActivity;
import mobi.quasatec.ui.adapters.MovieAdapter;
import mobi.quasatec.ui.grid.GridKeyListener;
import mobi.quasatec.ui.hacks.EndlessScrollListener;
import mobi.quasatec.ui.presenter.PagedPresenter;
import mobi.quasatec.ui.view.ListView;

public class TvShowsListFragment extends Fragment implements ListView<Movie>{

    private Unbinder unbinder;

    @BindView(R.id.tv_shows)
    GridView mTvShows;
    @BindView(android.R.id.progress)
    ProgressBar mProgressBar;

    private MovieAdapter adapter;

    /**
     * Package-visible so TvShowsListFragment_MembersInjector can assign them; onCreateView needs
     * both.
     */
    PagedPresenter<Movie> paginator;
    Picasso imageLoader;

    /**
     * First visible row, saved in onStop and restored only when above 0.
     */
    private int scrollPosition;

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        // With no shows loaded the host's onLeftEdge is called; the host must be a MainActivity.
        if (adapter == null || adapter.getCount() == 0) {
            ((MainActivity) getActivity()).onLeftEdge();
        }
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void showItems(List<Movie> movies) {
        mProgressBar.setVisibility(View.GONE);
        adapter.addMovies(movies);
        // True only for the first batch the adapter holds: a first page of 20 gives 20 == 20 and
        // focuses the first cell, while later pages leave the selection where it is.
        if (adapter.getCount() == movies.size()) {
            mTvShows.setSelection(0);
            mTvShows.requestFocus();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps the adapter and scroll row across activity recreation; injection next
        // sets paginator and imageLoader before onCreateView runs.
        setRetainInstance(true);
        ZonaApplication application = (ZonaApplication) getActivity().getApplication();
        application.getComponent().injectTvShowsListFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tv_shows_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        mTvShows.setOnItemClickListener((parent, itemView, position, id) -> {
            Movie movie = adapter.getItem(position);
            Intent intent = new Intent(getActivity(), TvSeriesActivity.class);
            // putExtra accepts the Movie only because it is Parcelable or Serializable.
            intent.putExtra("mobi.quasatec.tv_show", movie);
            getActivity().startActivity(intent);
        });

        mTvShows.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {
                // Skips the request while one is loading or after the last page; returning false
                // tells the listener nothing was requested.
                if (!paginator.isLoading() && paginator.hasNext()) {
                    paginator.loadNextPage();
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Reuses the retained adapter so loaded shows are not fetched again. It holds the
        // application, not this activity, which a rotation destroys.
        if ( adapter == null ) {
            adapter = new MovieAdapter(getActivity().getApplicationContext(), imageLoader);
        }
        mTvShows.setAdapter(adapter);

        if (scrollPosition > 0) {
            mTvShows.setSelection(scrollPosition);
        }

        // Attached before any page request, and detached again in onDestroyView.
        paginator.attachView(this);

        // After recreation the retained adapter already has data, so only an empty grid (a fresh
        // start, or a fragment restored after the process was killed) requests a page.
        if ( adapter.getCount() == 0 ) {
            paginator.loadNextPage();
        }

        // Key handling also casts the host to MainActivity.
        mTvShows.setOnKeyListener(new GridKeyListener(mTvShows, (MainActivity) getActivity()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, then detaches the presenter from this view.
        unbinder.unbind();
        paginator.detachView();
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
        // Saved while the view still exists, so the retained instance can restore it in its next
        // onCreateView.
        scrollPosition = mTvShows.getFirstVisiblePosition();
    }
}
