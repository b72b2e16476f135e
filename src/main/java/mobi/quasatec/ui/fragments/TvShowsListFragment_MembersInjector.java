/*
 * Writes a TvShowsListFragment's Picasso image loader and movie paging presenter straight into its
 * package-visible fields, one static setter per dependency.
 */
package mobi.quasatec.ui.fragments;

import com.squareup.picasso.Picasso;

import mobi.quasatec.model.Movie;
import mobi.quasatec.ui.presenter.PagedPresenter;

public final class TvShowsListFragment_MembersInjector {
  public static void injectImageLoader(TvShowsListFragment instance, Picasso imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectPaginator(TvShowsListFragment instance,
      PagedPresenter<Movie> paginator) {
    instance.paginator = paginator;
  }
}
