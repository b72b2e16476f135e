package mobi.quasatec.ui.fragments;

import com.squareup.picasso.Picasso;

import mobi.quasatec.model.Movie;
import mobi.quasatec.ui.presenter.PagedPresenter;

/**
 * Sets the fragment's image loader and presenter fields directly.
 */
public final class MoviesListFragment_MembersInjector {
  public static void injectImageLoader(MoviesListFragment instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * The paginator is stored in the fragment's field named presenter.
   */
  public static void injectPaginator(MoviesListFragment instance,
      PagedPresenter<Movie> paginator) {
    instance.presenter = paginator;
  }
}
