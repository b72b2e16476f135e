/*
 * Backs a movie grid with a mutable list of Movie items, served through BaseAdapter's count, item
 * and id calls. Each cell is built from the item_movie layout, with a title and a cover image
 * loaded by the shared Picasso instance. clear and addMovies change the list and then notify the
 * grid so it redraws.
 */
package mobi.quasatec.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import mobi.cinema.R;
import mobi.quasatec.model.Movie;
import mobi.quasatec.ui.grid.PosterImageCallback;

public class MovieAdapter extends BaseAdapter {
    private final Context context;
    private final List<Movie> movies;
    private final Picasso imageLoader;

    public MovieAdapter(Context context, Picasso imageLoader) {
        this(context, new ArrayList<>(), imageLoader);
    }


    /**
     * The given list is stored itself, not copied, so clear and addMovies also change the caller's
     * list.
     */
    public MovieAdapter(final Context context, final List<Movie> movies, Picasso imageLoader) {
        this.context = context;
        this.movies = movies;
        this.imageLoader = imageLoader;
    }

    public void clear() {
        this.movies.clear();
        notifyDataSetChanged();
    }

    public void addMovies(List<Movie> movies) {
        this.movies.addAll(movies);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return movies.size();
    }

    @Override
    public Movie getItem(int position) {
        return movies.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from the movie's own id, not from its position in the list.
        return movies.get(position).getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View v = view;
        // A recycled cell is reused as it is; only a null one is inflated, with the parent passed
        // for layout params but not attached to it.
        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(context);
            v = vi.inflate(R.layout.item_movie, viewGroup, false);
        }
        Movie movie = getItem(position);
        TextView title = v.findViewById(R.id.title);
        if (movie != null && title != null) {
            // Children are made non-focusable so the grid cell itself keeps focus and receives
            // item clicks.
            title.setFocusable(false);
            title.setText(movie.getNameRus());
        }

        ImageView cover = v.findViewById(R.id.cover);
        if (movie != null && cover != null) {
            cover.setFocusable(false);

            String coverUrl = movie.getCover();
            // The callback gets the same loader, view and URL, and is handed to Picasso to run
            // when this load succeeds or fails.
            PosterImageCallback imageCallback = new PosterImageCallback(imageLoader, cover, coverUrl);
            imageLoader.load(coverUrl).into(cover, imageCallback);

        }

        return v;
    }
}
