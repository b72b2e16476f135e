/*
 * Drives a series detail screen through a SeasonView. It loads the series record for the movie
 * given to setMovie, fills the info rows, reports the season count, streams episodes, loads
 * seasons on request and handles watched marks, playback and favorites. The expected order is
 * setMovie, attachView, then onResume; onResume creates a fresh CompositeSubscription, shows
 * progress and calls loadInfo. onPause unsubscribes that composite, so work started between
 * onResume and onPause is cancelled on pause. Apart from toggleFavorite, methods use the view
 * without a null check, so a view must be attached before they run.
 */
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
    /**
     * Null until loadInfo succeeds; loadSeason reads its name id.
     */
    private TvSeries series;
    /**
     * Set through setMovie. Its name id selects the series in loadInfo, and it is the key for the
     * watched and favorite records.
     */
    private Movie movie;
    private final MovieWatchChecker movieWatchChecker;
    private final EpisodeWatchChecker episodeWatchChecker;
    private final SeasonProvider seasonProvider;
    private final VideoSource videoSource;
    private final EpisodeProvider episodeProvider;

    /**
     * Created anew in each onResume and unsubscribed in onPause. Every request in this class is
     * added to it, so none may run before the first onResume.
     */
    private CompositeSubscription subscription;
    /**
     * Most recent episode emitted by the episode provider; playLastEpisode plays it, and it stays
     * null until one arrives.
     */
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
     * Gives each untitled episode a title built from the string resource and its episode number.
     * It edits the season in place and returns the same season so it can serve as a map step; a
     * count of 0 skips the loop.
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

    /**
     * Resolves the video by id before playback; only a non-null video is tracked as an episode
     * start and then played, by id rather than by the video object.
     */
    private void loadVideo(long videoId) {
        subscription.add(videoSource.videoOf(videoId)
                .subscribe(video -> {
                    // A null video shows a fixed message instead of starting playback.
                    if(video != null) {
                        analytics.trackEvent(AnalyticsTracker.TV_SERIES_EPISODE_STARTED);
                        view.playVideo(videoId);
                    }
                    else {
                        view.showMessage("Video unavailable");
                    }
                }, throwable -> {
                    Log.d("TvSeriesPresenterImpl", "Can't get video " + videoId + " : " + throwable.getMessage());
                    view.showMessage(throwable.getMessage());
                }));
    }

    /**
     * Every episode the provider emits passes through showEpisode, so lastEpisode ends up as the
     * last one emitted; an error is shown as a message.
     */
    private void bindEpisodes(TvSeries series) {
        subscription.add(episodeProvider.episodesOf(series).subscribe( episode -> showEpisode(episode),
                throwable -> view.showMessage(throwable.getMessage())));
    }

    private void showEpisode(Episode episode) {
        lastEpisode = episode;
        view.showEpisode(episode);
    }

    private void bindSeriesInfo(TvSeries series) {
        // Only the image_1000 backdrop key is used; a missing map or an empty value leaves the
        // backdrop unchanged.
        if(series.getBackdrops() != null && !FormatUtils.isNullOrEmpty(series.getBackdrops().get("image_1000"))) {
            view.setBackdrop(series.getBackdrops().get("image_1000"));
        }
        view.setTitleRus(series.getNameRus());
        if(series.getRatings() != null) {
            double rating = series.getRatings().getRating();
            // Each of the three ratings is shown only when above zero, so 0.0 counts as no rating;
            // a value such as 7.5 is formatted through the text_rating resource.
            if(rating > 0.0) {
                String ratingStr = context.getString(R.string.text_rating, rating);
                view.setRating(ratingStr);
                view.setRatingVisible(true);
            }
            else {
                view.setRatingVisible(false);
            }

            double ratingKinopoisk = series.getRatings().getRatingKinopoisk();
            if(ratingKinopoisk > 0.0) {
                String ratingKinopoiskStr = context.getString(R.string.text_rating, ratingKinopoisk);
                view.setRatingKinopoisk(ratingKinopoiskStr);
                view.setRatingKinopoiskVisible(true);
            }
            else {
                view.setRatingKinopoiskVisible(false);
            }

            double ratingIMDb = series.getRatings().getRatingImdb();
            if(ratingIMDb > 0.0) {
                String ratingIMDbStr = context.getString(R.string.text_rating, ratingIMDb);
                view.setRatingImdb(ratingIMDbStr);
                view.setRatingImdbVisible(true);
            }
            else {
                view.setRatingImdbVisible(false);
            }
        }
        else {
            // When ratings are absent only the ratings row is hidden; the three rating flags
            // keep their previous values.
            view.setRatingsRowVisible(false);
        }
        if(!FormatUtils.isNullOrEmpty(series.getNameOriginal())) {
            view.setOriginalTitle(series.getNameOriginal());
            view.setTitleRowVisible(true);
        }
        else {
            view.setTitleRowVisible(false);
        }
        // Genre, country and person lists each become one string through FormatUtils.join; a null
        // or empty list hides the row instead.
        if(series.getGenres() != null && series.getGenres().size() > 0) {
            String genreString = FormatUtils.join(series.getGenres());
            view.setGenre(genreString);
            view.setGenreRowVisible(true);
        }
        else {
            view.setGenreRowVisible(false);
        }
        if(series.getCountries() != null && series.getCountries().size() > 0) {
            String countryString = FormatUtils.join(series.getCountries());
            view.setCountry(countryString);
            view.setCountryRowVisible(true);
        }
        else {
            view.setCountryRowVisible(false);
        }
        if(series.getPersons() != null) {
            // Directors and scenarists are looked up under the keys director and scenarist in the
            // persons map; a missing map hides both rows.
            List<Person> directors = series.getPersons().get("director");
            if(directors != null && directors.size() > 0) {
                String directorString = FormatUtils.join(directors);
                view.setDirector(directorString);
                view.setDirectorRowVisible(true);
            }
            else {
                view.setDirectorRowVisible(false);
            }
            List<Person> scenarists = series.getPersons().get("scenarist");
            if(scenarists != null && scenarists.size() > 0) {
                String scenaristString = FormatUtils.join(scenarists);
                view.setScreenplay(scenaristString);
                view.setScreenplayRowVisible(true);
            }
            else {
                view.setScreenplayRowVisible(false);
            }
        }
        else {
            view.setDirectorRowVisible(false);
            view.setScreenplayRowVisible(false);
        }
        if(series.getRuntime() != null && !FormatUtils.isNullOrEmpty(series.getRuntime().getConvert())) {
            String runtime = series.getRuntime().getConvert();
            view.setLength(runtime);
            view.setLengthRowVisible(true);
        }
        else {
            view.setLengthRowVisible(false);
        }
        if(series.getReleaseDate() != null) {
            // Only years from 1901 to 2099 are accepted: 1900 and 2100 hide the row, while 2015
            // shows it.
            if(series.getReleaseDate().getYear() > 1900 && series.getReleaseDate().getYear() < 2100) {
                view.setYear(String.valueOf(series.getReleaseDate().getYear()));
                view.setYearRowVisible(true);
            }
            else {
                view.setYearRowVisible(false);
            }

            // Both dates are formatted for the device locale. The text resource is chosen by which
            // labels are non-empty: both, the getReleaseDateInt one only, or the getReleaseDateRus
            // one only. If neither is non-empty, the row is hidden.
            String dateIntLabel = FormatUtils.formatDate(series.getReleaseDate().getReleaseDateInt(), Locale.getDefault());
            String dateLabel = FormatUtils.formatDate(series.getReleaseDate().getReleaseDateRus(), Locale.getDefault());
            String timings;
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
                view.setReleaseDate(timings);
                view.setReleaseDateRowVisible(true);
            }
            else {
                view.setReleaseDateRowVisible(false);
            }
            String dateDvdLabel;
            if(!FormatUtils.isNullOrEmpty(series.getReleaseDate().getReleaseDateDvd())) {
                dateDvdLabel = FormatUtils.formatDate(series.getReleaseDate().getReleaseDateDvd(), Locale.getDefault());
                view.setReleaseDateDvd(dateDvdLabel);
                view.setDvdReleaseDateRowVisible(true);
            }
            else {
                view.setDvdReleaseDateRowVisible(false);
            }
        }
        else {
            view.setYearRowVisible(false);
            view.setReleaseDateRowVisible(false);
            view.setDvdReleaseDateRowVisible(false);
        }
        // The description is passed on as it is, even when null or empty.
        view.setDescription(series.getDescription());
    }

    private void bindSeasonsCount(TvSeries series) {
        view.setSeasonCount(series.getSeasonsNumber());
    }

    @Override public void detachView() {
        view = null;
    }

    /**
     * The season number goes to the provider together with the series name id. The result passes
     * through localizeEpisodeTitles before showSeason, and view::showSeason binds whichever view
     * is attached when this call runs.
     */
    @Override public void loadSeason(int number) {
        subscription.add(seasonProvider.seasonsOf(series.getNameId(), number)
                .map(this::localizeEpisodeTitles)
                .subscribe(view::showSeason, throwable -> view.showMessage(throwable.getMessage())));
    }

    @Override public void toggleEpisodeWatched(Episode episode) {
        // The view has already flipped the episode's watched flag; this stores the new state.
        episodeWatchChecker.setEpisodeWatched(movie, episode, episode.isWatched());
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
        // Loading hides the progress bar on both success and failure, clearing the flag set in
        // onResume.
        subscription.add(tvSeriesSource.tvSeriesOf(movie.getNameId())
                .subscribe(loadedSeries -> {
                    Log.d("TvSeriesPresenterImpl", "loaded tv series info");
                    // The series is stored before binding so that loadSeason can use it, and
                    // episodes are bound only once the series is known.
                    series = loadedSeries;
                    bindSeriesInfo(series);
                    bindSeasonsCount(series);
                    bindEpisodes(series);
                    view.setProgressVisible(false);
                }, throwable -> {
                    Log.d("TvSeriesPresenterImpl", throwable.toString());
                    view.showMessage(throwable.toString());
                    view.setProgressVisible(false);
                }));
        // This runs at once, before the series request completes, because favorite state comes
        // from the checker and the movie alone.
        view.setFavorite(movieWatchChecker.isFavorite(movie));
    }

    /**
     * The watch is recorded before the video is resolved, so the mark stays even when the video is
     * unavailable or the lookup fails.
     */
    @Override public void markEpisodeWatched(Episode episode) {
        episodeWatchChecker.setEpisodeWatched(movie, episode, true);
        loadVideo(episode.getMobiLinkId());
    }

    /**
     * Goes through markEpisodeWatched, so it also marks the episode watched; it does nothing until
     * an episode has been emitted.
     */
    @Override public void playLastEpisode() {
        if (lastEpisode != null)
            markEpisodeWatched(lastEpisode);
    }

    @Override
    public void toggleFavorite() {
        // Favorite state is read from the checker; success updates the favorites toggle and
        // tracks an event, failure shows a message.
        if (movieWatchChecker.isFavorite(movie)) {
            // The favorite change happens whether or not a view is attached; analytics and the
            // toggle update run only while one is.
            if (movieWatchChecker.removeFavorite(movie)) {
                if (view != null) {
                    analytics.trackEvent(AnalyticsTracker.MOVIE_REMOVED_FROM_FAVORITES);
                    view.setFavorite(false);
                }
                return;
            }
            if (view == null) return;
            view.showMessage("Can't delete from favorites");
        }
        else {
            if (movieWatchChecker.addFavorite(movie)) {
                if (view != null) {
                    analytics.trackEvent(AnalyticsTracker.MOVIE_ADD_TO_FAVORITES);
                    view.setFavorite(true);
                }
                return;
            }
            if (view == null) return;
            view.showMessage("Can't add to favorites");
        }
    }

    @Override
    public void onPause() {
        // An unsubscribed CompositeSubscription cancels anything added to it afterwards, which is
        // why onResume replaces it instead of reusing it.
        if(!subscription.isUnsubscribed())
            subscription.unsubscribe();
    }

    @Override
    public void onResume() {
        Log.d("TvSeriesPresenterImpl", "onResume()");
        // The new composite must exist first, because loadInfo adds its request to it.
        subscription = new CompositeSubscription();
        view.setProgressVisible(true);
        loadInfo();
    }
}
