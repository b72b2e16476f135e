/*
 * Asks the presenter module for the series detail presenter. It passes through the context, the
 * analytics tracker, the sources for series data, seasons, episodes and videos, and the movie and
 * episode watch checkers. A null from the module fails the Preconditions check with the shown
 * message, so callers never receive null.
 */
package mobi.quasatec.ui.presenter;

import android.content.Context;

import dagger.internal.Preconditions;

import mobi.quasatec.di.EpisodeProvider;
import mobi.quasatec.di.EpisodeWatchChecker;
import mobi.quasatec.di.MovieWatchChecker;
import mobi.quasatec.di.SeasonProvider;
import mobi.quasatec.di.TvSeriesSource;
import mobi.quasatec.di.VideoSource;
import mobi.quasatec.ui.analytics.AnalyticsTracker;

public final class TvSeriesPresenterFactory
{
    public static TvSeriesView get(PresenterModule presenterModule, Context context, AnalyticsTracker tracker,
                                   TvSeriesSource tvSeriesSource, MovieWatchChecker movieWatchChecker,
                                   EpisodeWatchChecker episodeWatchChecker, SeasonProvider seasonProvider,
                                   VideoSource videoSource, EpisodeProvider episodeProvider) 
    {
        TvSeriesView view = presenterModule.provideTvSeriesPresenter(context, tracker,
                tvSeriesSource, movieWatchChecker, episodeWatchChecker,
                seasonProvider, videoSource, episodeProvider);

        Preconditions.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }
}
