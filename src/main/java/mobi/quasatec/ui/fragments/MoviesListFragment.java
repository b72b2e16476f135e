/*
 * Fragment that shows a paged, endlessly scrolling grid of movies driven by a PagedPresenter. The
 * retained fragment keeps its adapter, so pages already loaded survive view recreation.
 * onCreateView attaches the presenter and asks for page one only when the adapter is empty. The
 * scroll listener asks for later pages, and showItems appends each one. onStop records the first
 * visible position, which the next onCreateView scrolls back to, and onDestroyView detaches the
 * presenter.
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

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import javax.inject.Inject;

import mobi.cinema.R;
import mobi.quasatec.ZonaApplication;
import mobi.quasatec.model.Movie;
import mobi.quasatec.ui.MainActivity;
import mobi.quasatec.ui.MovieActivity;
import mobi.quasatec.ui.adapters.MovieAdapter;
import mobi.quasatec.ui.grid.GridKeyListener;
import mobi.quasatec.ui.hacks.EndlessScrollListener;
import mobi.quasatec.ui.presenter.PagedPresenter;
import mobi.quasatec.ui.view.ListView;

public class MoviesListFragment extends Fragment implements ListView<Movie> {
    @BindView(android.R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.movies)
    GridView mMovies;
    @Inject
    PagedPresenter<Movie> presenter;
    @Inject
    Picasso imageLoader;
    private Unbinder unbinder;
    private MovieAdapter adapter;
    /**
     * First visible grid position saved in onStop; 0 means no scroll is restored.
     */
    private int scrollPosition;

    public MoviesListFragment() {
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showItems(List<Movie> items) {
        mProgressBar.setVisibility(View.GONE);
        adapter.addMovies(items);
        // True only when the adapter was empty before this page: 20 items into an empty adapter
        // give a count of 20 and select cell 0, while a second page of 20 gives 40 and leaves the
        // selection alone.
        if (adapter.getCount() == items.size()) {
            mMovies.setSelection(0);
            mMovies.requestFocus();
        }
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        // With no items at all, control passes to the host MainActivity through onLeftEdge.
        if (adapter == null || adapter.getCount() == 0) {
            ((MainActivity) getActivity()).onLeftEdge();
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps the injected fields, adapter and scroll position across configuration
        // changes, so injection runs once per instance.
        setRetainInstance(true);
        ((ZonaApplication) getActivity().getApplication()).getComponent().injectMoviesListFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_movies_list, container, false);
        unbinder = ButterKnife.bind(this, result);

        Log.d("MoviesListFragment", "onCreateView() called with: inflater = [" + inflater + "], container = [" + container + "], savedInstanceState = [" + savedInstanceState + "]");

        mMovies.setOnItemClickListener((parent, view, position, id) -> {

            Movie movie = adapter.getItem(position);
            Intent intent = new Intent(getActivity(), MovieActivity.class);
            intent.putExtra("mobi.quasatec.movie", movie);
            getActivity().startActivity(intent);
        });


        mMovies.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public boolean onLoadMore(int page, int totalItemsCount) {
                // Asks for a page only when none is in flight and the presenter reports more; the
                // return value tells the listener whether a load started.
                if (!presenter.isLoading() && presenter.hasNext()) {
                    presenter.loadNextPage();
                    return true;
                }
                return false;

            }
        });

        // Keeps the old adapter so loaded pages survive view recreation; it holds the
        // application, not this activity, which a rotation destroys.
        if (adapter == null) {
            adapter = new MovieAdapter(getActivity().getApplicationContext(), imageLoader);
        }


        mMovies.setAdapter(adapter);
        // Position 0 needs no scroll; any saved position is scrolled to smoothly after the adapter
        // is set.
        if (scrollPosition > 0) {
            mMovies.smoothScrollToPosition(scrollPosition);
        }


        mMovies.setOnKeyListener(new GridKeyListener(mMovies, (MainActivity) getActivity()));

        // Attached on each view creation and detached in onDestroyView, so the presenter holds a
        // view only while one exists.
        presenter.attachView(this);

        // Only an empty grid loads page one: the first creation, or a fragment restored after the
        // process was killed; a retained adapter already holds items.
        if (adapter.getCount() == 0) {
            presenter.loadNextPage();
        }

        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("MoviesListFragment", "onDestroy() called");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d("MoviesListFragment", "onDestroyView() called");
        unbinder.unbind();
        presenter.detachView();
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
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("MoviesListFragment", "onStop() called");
        // mMovies is still bound here, since unbinding comes later in onDestroyView.
        scrollPosition = mMovies.getFirstVisiblePosition();

    }
}
