/*
 * Shows search results in a grid fed by a presenter, page by page as the user scrolls or moves
 * with keys. The fragment is injected, given the query and attached to the presenter on each
 * start, and the first page is requested. It detaches and empties the adapter on stop. The
 * presenter calls back through the ListView methods to show progress, errors or new items. Tapping
 * an item opens the series screen or the movie screen depending on the item's type.
 */
package mobi.quasatec.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import mobi.cinema.R;
import mobi.quasatec.ZonaApplication;
import mobi.quasatec.model.Movie;
import mobi.quasatec.ui.MainActivity;
import mobi.quasatec.ui.MovieActivity;
import mobi.quasatec.ui.TvSeriesActivity;
import mobi.quasatec.ui.adapters.MovieAdapter;
import mobi.quasatec.ui.grid.GridKeyListener;
import mobi.quasatec.ui.hacks.EndlessScrollListener;
import mobi.quasatec.ui.presenter.SearchMoviePresenter;
import mobi.quasatec.ui.view.ListView;

public class SearchFragment extends Fragment implements ListView<Movie> {

    @BindView(R.id.message_search_failed)
    TextView mFailedSearchMessage;
    @BindView(R.id.movies)
    GridView mMovies;
    @BindView(android.R.id.progress)
    ProgressBar mProgressBar;
    Picasso imageLoader;
    SearchMoviePresenter presenter;
    private MovieAdapter adapter;
    private String searchQuery;

    /**
     * The query goes under "search_qeury", the same key onCreate reads back.
     */
    public static SearchFragment newInstance(String query) {
        SearchFragment fragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("search_qeury", query);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void showProgress() {
        mFailedSearchMessage.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String error) {
        // The message string is a format that receives the error text, and the grid is hidden
        // while it shows.
        final String errorText = String.format(getString(R.string.message_search_failed), error);
        mFailedSearchMessage.setText(errorText);
        mFailedSearchMessage.setVisibility(View.VISIBLE);
        mMovies.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showItems(List<Movie> movies) {
        mFailedSearchMessage.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);

        mMovies.setVisibility(View.VISIBLE);
        adapter.addMovies(movies);
        // The count equals the batch size only when this batch is the adapter's whole content. For
        // example, a first page of 20 gives 20, so the first item is selected and focused; a
        // second page makes the count 40, so the selection stays.
        if (adapter.getCount() == movies.size()) {
            mMovies.setSelection(0);
            mMovies.requestFocus();
        }
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        // With no results, the host, which must be a MainActivity, is told to move focus to its
        // left edge.
        if (adapter == null || adapter.getCount() == 0) {
            ((MainActivity) getActivity()).onLeftEdge();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained, so the query and the adapter survive rotations.
        setRetainInstance(true);

        if (getArguments() != null) {
            searchQuery = getArguments().getString("search_qeury");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View searchView = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, searchView);

        mMovies.setOnItemClickListener((parent, view, position, id) -> {
            final Activity activity = getActivity();
            final Movie movie = adapter.getItem(position);
            Intent intent;
            String key;
            // Series and movies go to different activities under different extra keys, so each
            // screen reads its own key.
            if (movie.isTvShow()) {
                intent = new Intent(activity, TvSeriesActivity.class);
                key = "mobi.quasatec.tv_show";
            } else {
                intent = new Intent(activity, MovieActivity.class);
                key = "mobi.quasatec.movie";
            }
            intent.putExtra(key, movie);
            activity.startActivity(intent);
        });
        mMovies.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {
                // Returns true only when a page request actually started, never while one is
                // loading or when no pages remain.
                if (!presenter.isLoading() && presenter.hasNext()) {
                    presenter.loadNextPage();
                    return true;
                } else {
                    return false;
                }
            }
        });
        mMovies.setOnKeyListener(new GridKeyListener(mMovies, (MainActivity) getActivity()));

        return searchView;
    }

    @Override
    public void onStart() {
        super.onStart();

        ((ZonaApplication) getActivity().getApplication()).getComponent()
                .injectSearchFragment(this);

        // The query must be set before attach and load so the first page uses it.
        presenter.setQuery(searchQuery);
        presenter.attachView(this);
        presenter.loadNextPage();

        // The retained adapter holds the application, not this activity, which a rotation
        // destroys.
        if (adapter == null) {
            // The image loader must be injected before the adapter is built, since the adapter
            // keeps it.
            adapter = new MovieAdapter(getActivity().getApplicationContext(), imageLoader);
        }

        mMovies.setAdapter(adapter);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView();
        if (adapter != null) {
            // Emptied on stop, so the next start refills it from the presenter's loads.
            adapter.clear();
        }
    }
}
