/*
 * Interface that ZonaApplication exposes through getComponent. Each method takes an activity or
 * fragment and fills its injected fields. ZonaComponent implements these methods by setting new
 * presenters together with the cached image loader, tracker, sources and resolver. Callers depend
 * only on this interface, while construction goes through ZonaComponent.Builder.
 */
package mobi.quasatec;

import mobi.quasatec.ui.MainActivity;
import mobi.quasatec.ui.MovieActivity;
import mobi.quasatec.ui.TvSeriesActivity;
import mobi.quasatec.ui.fragments.FavoritesFragment;
import mobi.quasatec.ui.fragments.MoviesListFragment;
import mobi.quasatec.ui.fragments.PlayerFragment;
import mobi.quasatec.ui.fragments.SearchFragment;
import mobi.quasatec.ui.fragments.TvChannelsListFragment;
import mobi.quasatec.ui.fragments.TvShowsListFragment;

public interface ZonaInjector {
	/**
	 * Sets a new update presenter and the shared analytics tracker on the activity.
	 */
	public abstract void injectMainActivity(MainActivity mainActivity);

	public abstract void injectMovieActivity(MovieActivity movieActivity);

	public abstract void injectTvSeriesActivity(TvSeriesActivity tvSeriesActivity);

	public abstract void injectFavoritesFragment(FavoritesFragment favoritesFragment);

	public abstract void injectMoviesListFragment(MoviesListFragment moviesListFragment);

	/**
	 * Sets only the video and VAST URL sources; the player gets no presenter or image loader.
	 */
	public abstract void injectPlayerFragment(PlayerFragment playerFragment);

	public abstract void injectSearchFragment(SearchFragment searchFragment);

	/**
	 * Sets the channels paginator, the image loader and the link resolver, the same resolver
	 * instance the paginator uses.
	 */
	public abstract void injectTvChannelsListFragment(TvChannelsListFragment tvChannelsListFragment);

	public abstract void injectTvShowsListFragment(TvShowsListFragment tvShowsListFragment);
}
