package mobi.quasatec.ui.presenter;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import rx.subscriptions.CompositeSubscription;

import java.util.List;
import java.util.Locale;

import mobi.cinema.R;
import mobi.quasatec.di.EpisodeProvider;
import mobi.quasatec.di.EpisodeWatchChecker;
import mobi.quasatec.di.MovieWatchChecker;
import mobi.quasatec.di.SeasonProvider;
import mobi.quasatec.di.TvSeriesSource;
import mobi.quasatec.di.VideoSource;
import mobi.quasatec.model.Episode;
import mobi.quasatec.model.Movie;
import mobi.quasatec.model.Person;
import mobi.quasatec.model.Season;
import mobi.quasatec.model.TvSeries;
import mobi.quasatec.ui.analytics.AnalyticsTracker;
import mobi.quasatec.ui.analytics.FormatUtils;
import mobi.quasatec.ui.view.SeasonView;

public class TvSeriesPresenterImpl implements TvSeriesView {

    private final Context context;
    private SeasonView view;
    private final AnalyticsTracker analytics;

    private final TvSeriesSource tvSeriesSource;
    private TvSeries series;
    private Movie movie;
    private final MovieWatchChecker movieWatchChecker;
    private final EpisodeWatchChecker episodeWatchChecker;
    private final SeasonProvider seasonProvider;
    private final VideoSource videoSource;
    private final EpisodeProvider episodeProvider;

    private CompositeSubscription subscription;
    private Episode lastEpisode;

    public TvSeriesPresenterImpl(Context context, AnalyticsTracker tracker, TvSeriesSource tvSeriesSource,
                                 MovieWatchChecker movieWatchChecker, EpisodeWatchChecker episodeWatchChecker,
                                 SeasonProvider seasonProvider, VideoSource videoSource, EpisodeProvider episodeProvider) {
        this.context = context;
        this.analytics = tracker;
        this.tvSeriesSource = tvSeriesSource;
        this.movieWatchChecker = movieWatchChecker;
        this.episodeWatchChecker = episodeWatchChecker;
        this.seasonProvider = seasonProvider;
        this.videoSource = videoSource;
        this.episodeProvider = episodeProvider;
    }

    /**
     * Episodes with no title get a numbered fallback from resources; the same Season instance is
     * modified and returned.
     */
    private Season localizeEpisodeTitles(Season season) {
        int size = season.getEpisodes().count();
        if(size > 0) {
            for(Episode episode : season.getEpisodes().getItems()) {
                if(FormatUtils.isNullOrEmpty(episode.getTitle())) {
                    episode.setTitle(context.getString(R.string.text_episode_title, episode.getEpisode()));
                }
            }
        }
        return season;
    }

    private void loadVideo(long videoId) {
        // Requires onResume to have created the composite subscription first; otherwise this
        // throws.
        subscription.add(videoSource.videoOf(videoId)
                .subscribe(video -> {
                    // A null video shows a fixed message instead of selecting the season.
                    if(video != null) {
                        analytics.trackEvent(AnalyticsTracker.TV_SERIES_EPISODE_STARTED);
                        view.setSeasonId(videoId);
                    }
                    else {
                        view.setSeasonTitle("Video unavailable");
                    }
                }, throwable -> {
                    Log.d("TvSeriesPresenterImpl", "Can't get video " + videoId + " : " + throwable.getMessage());
                    view.setSeasonTitle(throwable.getMessage());
                }));
    }

    private void bindEpisodes(TvSeries series) {
        subscription.add(episodeProvider.episodesOf(series).subscribe( episode -> showEpisode(episode),
                throwable -> view.setSeasonTitle(throwable.getMessage())));
    }

    private void showEpisode(Episode episode) {
        // Remembered so playLastEpisode can replay the most recently shown episode.
        lastEpisode = episode;
        view.showEpisode(episode);
    }

    /**
     * Each optional field either fills its view slot and turns its visibility flag on, or turns
     * the flag off, so reused views never show stale values.
     */
    private void bindSeriesInfo(TvSeries series) {
        if(series.getBackdrops() != null && !FormatUtils.isNullOrEmpty(series.getBackdrops().get("image_1000"))) {
            view.setRating(series.getBackdrops().get("image_1000"));
        }
        view.setDuration(series.getNameRus());
        if(series.getRatings() != null) {
            double rating = series.getRatings().getRating();
            // Zero or negative ratings count as missing and hide the slot.
            if(rating > 0.0) {
                String ratingStr = context.getString(R.string.text_rating, rating);
                view.setDescription(ratingStr);
                view.setExpanded(true);
            }
            else {
                view.setExpanded(false);
            }

            double ratingKinopoisk = series.getRatings().getRatingKinopoisk();
            if(ratingKinopoisk > 0.0) {
                String ratingKinopoiskStr = context.getString(R.string.text_rating, ratingKinopoisk);
                view.setYear(ratingKinopoiskStr);
                view.setPlayable(true);
            }
            else {
                view.setPlayable(false);
            }

            double ratingIMDb = series.getRatings().getRatingImdb();
            if(ratingIMDb > 0.0) {
                String ratingIMDbStr = context.getString(R.string.text_rating, ratingIMDb);
                view.setLink(ratingIMDbStr);
                view.setRefreshing(true);
            }
            else {
                view.setRefreshing(false);
            }
        }
        else {
            // When ratings are absent only setWatched(false) is called; the three rating flags
            // keep their previous values.
            view.setWatched(false);
        }
        if(!FormatUtils.isNullOrEmpty(series.getNameOriginal())) {
            view.setStudio(series.getNameOriginal());
            view.setFavorite(true);
        }
        else {
            view.setFavorite(false);
        }
        if(series.getGenres() != null && series.getGenres().size() > 0) {
            String genreString = FormatUtils.join(series.getGenres());
            view.setSubtitle(genreString);
            view.setVisible(true);
        }
        else {
            view.setVisible(false);
        }
        if(series.getCountries() != null && series.getCountries().size() > 0) {
            String countryString = FormatUtils.join(series.getCountries());
            view.setDirector(countryString);
            view.setEnabled(true);
        }
        else {
            view.setEnabled(false);
        }
        if(series.getPersons() != null) {
            List<Person> directors = series.getPersons().get("director");
            if(directors != null && directors.size() > 0) {
                String directorString = FormatUtils.join(directors);
                view.setCountry(directorString);
                view.setSelected(true);
            }
            else {
                view.setSelected(false);
            }
            List<Person> scenarists = series.getPersons().get("scenarist");
            if(scenarists != null && scenarists.size() > 0) {
                String scenaristString = FormatUtils.join(scenarists);
                view.setTrailer(scenaristString);
                view.setDownloaded(true);
            }
            else {
                view.setDownloaded(false);
            }
        }
        else {
            view.setSelected(false);
            view.setDownloaded(false);
        }
        if(series.getRuntime() != null && !FormatUtils.isNullOrEmpty(series.getRuntime().getConvert())) {
            String runtime = series.getRuntime().getConvert();
            view.setCover(runtime);
            view.setError(true);
        }
        else {
            view.setError(false);
        }
        if(series.getReleaseDate() != null) {
            // Only years strictly between 1900 and 2100 are shown, so 0 or a garbage year hides
            // the slot.
            if(series.getReleaseDate().getYear() > 1900 && series.getReleaseDate().getYear() < 2100) {
                view.setGenre(String.valueOf(series.getReleaseDate().getYear()));
                view.setLoading(true);
            }
            else {
                view.setLoading(false);
            }

            String dateIntLabel = FormatUtils.formatDate(series.getReleaseDate().getReleaseDateInt(), Locale.getDefault());
            String dateLabel = FormatUtils.formatDate(series.getReleaseDate().getReleaseDateRus(), Locale.getDefault());
            String timings;
            // Both dates, one date, or neither pick different resource strings; neither leaves
            // timings null and hides the slot.
            if(!FormatUtils.isNullOrEmpty(dateIntLabel) && !FormatUtils.isNullOrEmpty(dateLabel)) {
                timings = context.getString(R.string.text_release_dates_both, dateIntLabel, dateLabel);
            } else if(!FormatUtils.isNullOrEmpty(dateIntLabel)) {
                timings = context.getString(R.string.text_release_dates_int_only, dateIntLabel);
            } else if(!FormatUtils.isNullOrEmpty(dateLabel)) {
                timings = context.getString(R.string.text_release_dates_rus_only, dateLabel);
            }
            else {
                timings = null;
            }
            if(!FormatUtils.isNullOrEmpty(timings)) {
                view.setActors(timings);
                view.setSubscribed(true);
            }
            else {
                view.setSubscribed(false);
            }
            String dateDvdLabel;
            if(!FormatUtils.isNullOrEmpty(series.getReleaseDate().getReleaseDateDvd())) {
                dateDvdLabel = FormatUtils.formatDate(series.getReleaseDate().getReleaseDateDvd(), Locale.getDefault());
                view.setPoster(dateDvdLabel);
                view.setEmpty(true);
            }
            else {
                view.setEmpty(false);
            }
        }
        else {
            // Without a release date all three date-related slots are hidden.
            view.setLoading(false);
            view.setSubscribed(false);
            view.setEmpty(false);
        }
        view.setQualityLabel(series.getDescription());
    }

    private void bindSeasonsCount(TvSeries series) {
        view.setEpisodeCount(series.getSeasonsNumber());
    }

    /**
     * Only drops the view; pending subscriptions are cancelled by onPause.
     */
    @Override public void detachView() {
        view = null;
    }

    @Override public void loadSeason(int number) {
        // Depends on loadInfo having set series; calling before the series arrives throws on the
        // null field.
        subscription.add(seasonProvider.seasonsOf(series.getNameId(), number)
                .map(this::localizeEpisodeTitles)
                .subscribe(view::showSeason, throwable -> view.setSeasonTitle(throwable.getMessage())));
    }

    @Override public void toggleEpisodeWatched(Episode episode) {
        // Passes the current watched flag unchanged; the checker decides what toggling means.
        episodeWatchChecker.isEpisodeVisible(movie, episode, episode.isWatched());
    }

    @Override public void setMovie(Movie movie) {
        this.movie = movie;
    }

    @Override
    public void attachView(@NonNull SeasonView view) {
        this.view = view;
    }

    public void loadInfo() {
        Log.d("TvSeriesPresenterImpl", "loadInfo()");
        // Loading ends with setMarked(false) on both success and failure, clearing the flag set in
        // onResume.
        subscription.add(tvSeriesSource.tvSeriesOf(movie.getNameId())
                .subscribe(loadedSeries -> {
                    Log.d("TvSeriesPresenterImpl", "loaded tv series info");
                    series = loadedSeries;
                    bindSeriesInfo(series);
                    bindSeasonsCount(series);
                    bindEpisodes(series);
                    view.setMarked(false);
                }, throwable -> {
                    Log.d("TvSeriesPresenterImpl", throwable.toString());
                    view.setSeasonTitle(throwable.toString());
                    view.setMarked(false);
                }));
        // Runs right away, before the async series load completes.
        view.setHidden(movieWatchChecker.isWatched(movie));
    }

    @Override public void markEpisodeWatched(Episode episode) {
        // Marks watched before loading the video so the state is kept even if the video lookup
        // fails.
        episodeWatchChecker.isEpisodeVisible(movie, episode, true);
        loadVideo(episode.getMobiLinkId());
    }

    @Override public void playLastEpisode() {
        if (lastEpisode != null)
            markEpisodeWatched(lastEpisode);
    }

    @Override
    public void toggleFavorite() {
        // Favorite state is read from the watch checker; success updates the hidden flag and
        // tracks an event, failure shows a message.
        if (movieWatchChecker.isWatched(movie)) {
            if (movieWatchChecker.isUnwatchedOrUpdated(movie)) {
                if (view != null) {
                    analytics.trackEvent(AnalyticsTracker.MOVIE_REMOVED_FROM_FAVORITES);
                    view.setHidden(false);
                }
                return;
            }
            if (view == null) return;
            view.setSeasonTitle("Can't delete from favorites");
        }
        else {
            if (movieWatchChecker.isWatchedOrSaved(movie)) {
                if (view != null) {
                    analytics.trackEvent(AnalyticsTracker.MOVIE_ADD_TO_FAVORITES);
                    view.setHidden(true);
                }
                return;
            }
            if (view == null) return;
            view.setSeasonTitle("Can't add to favorites");
        }
    }

    @Override
    public void onPause() {
        // The composite cannot be reused after unsubscribe, which is why onResume makes a new one.
        if(!subscription.isUnsubscribed())
            subscription.unsubscribe();
    }

    @Override
    public void onResume() {
        Log.d("TvSeriesPresenterImpl", "onResume()");
        // A fresh composite each resume, because the previous one was unsubscribed in onPause.
        subscription = new CompositeSubscription();
        view.setMarked(true);
        loadInfo();
    }
}
