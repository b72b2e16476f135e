/*
 * Fragment that shows favourite movies in a grid and serves as the MovieListView for a
 * FavoritesPresenter. The presenter is attached and asked to load in onResume, and detached in
 * onPause. The view methods switch which of the grid, the spinner and the empty message is
 * visible. Tapping a cell opens a series or a movie screen for that item.
 */
package mobi.quasatec.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import mobi.quasatec.ui.TvSeriesActivity;
import mobi.quasatec.ui.adapters.MovieAdapter;
import mobi.quasatec.ui.grid.GridKeyListener;
import mobi.quasatec.ui.presenter.FavoritesPresenter;
import mobi.quasatec.ui.view.MovieListView;

public class FavoritesFragment extends Fragment implements MovieListView {
    @BindView(R.id.favorites_empty_message)
    TextView mFavoritesEmptyMessage;
    @BindView(android.R.id.list)
    GridView mMovies;
    @BindView(android.R.id.progress)
    ProgressBar mProgressBar;
    /**
     * Created anew by each showItems call; null until the first one.
     */
    private MovieAdapter adapter;
    private Unbinder unbinder;
    @Inject
    FavoritesPresenter presenter;
    @Inject
    Picasso imageLoader;


    public FavoritesFragment() {

    }


    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
        mMovies.setVisibility(View.GONE);
        mFavoritesEmptyMessage.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showItems(List<Movie> items) {
        // A fresh adapter over the given list replaces any earlier one, then the first cell is
        // selected and focused for key navigation.
        adapter = new MovieAdapter(getActivity(), items, imageLoader);
        mMovies.setAdapter(adapter);
        mMovies.setSelection(0);
        mMovies.requestFocus();
        mMovies.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mFavoritesEmptyMessage.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        mMovies.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mFavoritesEmptyMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        // With nothing to show, control passes to the host through onLeftEdge; the host must be a
        // MainActivity or the cast throws.
        if (adapter == null || adapter.getCount() == 0) {
            ((MainActivity) getActivity()).onLeftEdge();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance, with its injected fields and adapter, survives configuration changes while
        // only the view is rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_favorites, container, false);
        unbinder = ButterKnife.bind(this, result);
        mMovies.setOnItemClickListener((parent, view, position, id) -> {

            // Series and films go to different activities, each of which reads the movie under its
            // own extra key.
            Movie movie = adapter.getItem(position);
            Intent intent = new Intent();
            String keyName;
            if (movie.isTvShow()) {
                intent.setClass(getActivity(), TvSeriesActivity.class);
                keyName = "mobi.quasatec.tv_show";
            } else {
                intent.setClass(getActivity(), MovieActivity.class);
                keyName = "mobi.quasatec.movie";
            }

            intent.putExtra(keyName, movie);
            getActivity().startActivity(intent);
        });


        // Key events on the grid go through GridKeyListener together with the host MainActivity.
        mMovies.setOnKeyListener(new GridKeyListener(mMovies, (MainActivity) getActivity()));


        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views so the retained fragment holds no reference to the destroyed view
        // tree.
        unbinder.unbind();
    }


    @Override
    public void onPause() {
        super.onPause();
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Injection runs only while the presenter is null; a retained instance keeps its
        // presenter, so later resumes skip it. The view is attached before onResume so the
        // presenter has a view to update.
        if (presenter == null) {
            ((ZonaApplication) getActivity().getApplication()).getComponent().injectFavoritesFragment(this);
        }
        presenter.attachView(this);
        presenter.onResume();
    }

}
