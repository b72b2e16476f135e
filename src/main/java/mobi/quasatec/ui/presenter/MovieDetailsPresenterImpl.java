/*
 * Drives a movie detail screen: onResume fetches the movie's info and its video through the API,
 * binds each info field to the view, and offers play and favorite toggling. Both fetched objects
 * are cached in fields, so once a non-null result has arrived, later resumes rebind from memory
 * and send no request. Each resume starts a new subscription group, which onPause cancels.
 * setMovie and attachView must come before onResume, since loading reads the movie and binding
 * calls the view without a null check.
 */
package mobi.quasatec.ui.presenter;

import android.content.Context;

import java.util.List;
import java.util.Locale;

import rx.subscriptions.CompositeSubscription;

import mobi.cinema.R;
import mobi.quasatec.api.ZonaApi;
import mobi.quasatec.data.FavoritesDao;
import mobi.quasatec.model.Movie;
import mobi.quasatec.model.MovieInfo;
import mobi.quasatec.model.Person;
import mobi.quasatec.model.Video;
import mobi.quasatec.ui.analytics.AnalyticsTracker;
import mobi.quasatec.ui.analytics.FormatUtils;
import mobi.quasatec.ui.view.SettingsView;

import static mobi.quasatec.ui.analytics.FormatUtils.isNullOrEmpty;

public class MovieDetailsPresenterImpl implements MovieDetailsPresenter {
    private final Context context;
    private SettingsView view;
    private Movie movie;
    private MovieInfo movieInfo;
    private Video video;

    private final ZonaApi apiClient;
    private final FavoritesDao favoritesRepository;
    private final AnalyticsTracker tracker;
    /**
     * Recreated on each onResume, because an unsubscribed CompositeSubscription immediately
     * unsubscribes anything added to it later.
     */
    private CompositeSubscription subscriptions;

    public MovieDetailsPresenterImpl(Context context, ZonaApi apiClient,
                                     FavoritesDao favoritesRepository,
                                     AnalyticsTracker tracker) {
        this.context = context;
        this.apiClient = apiClient;
        this.favoritesRepository = favoritesRepository;
        this.tracker = tracker;

        // Replaced by onResume before any request is added to it.
        this.subscriptions = new CompositeSubscription();
    }

    private void loadMovieInfo() {
        if (movieInfo == null) {
            // The network result is stored before binding, so a later resume takes the cached
            // branch; on failure the error text is shown and movieInfo stays null, so the next
            // resume retries.
            subscriptions.add(apiClient.getMovieInfo(movie.getNameId())
                    .subscribe((MovieInfo result) -> {
                        movieInfo = result;
                        bindMovieInfo(movieInfo);
                    }, (Throwable t) -> view.showMessage(t.toString())));
        } else {
            bindMovieInfo(movieInfo);
        }

        // The favorite flag comes from local storage and is set at once, without waiting for the
        // request.
        if (view != null) {
            view.setFavorite(favoritesRepository.isFavorite(movie));
        }
    }

    /**
     * Each detail row is filled and shown, or hidden when its data is missing; text checks go
     * through isNullOrEmpty, which also counts the literal text null as missing.
     */
    private void bindMovieInfo(MovieInfo movieInfo) {
        // обложка фильма
        if ((movieInfo.getBackdrops() != null) &&
                !isNullOrEmpty(movieInfo.getBackdrops().getImage1000())) {
            view.setBackdrop(movieInfo.getBackdrops().getImage1000());
        }

        // название на русском
        view.setTitleRus(movieInfo.getNameRus());

        // Without a rating object, the whole ratings row is hidden and the three single rating
        // rows are left as they were.
        if (movieInfo.getRating() != null) {
            // рейтинг
            double ratingInt = movieInfo.getRating().getRating();
            // Only positive ratings are shown, so 0 stands for no rating; each one is formatted
            // through the text_rating string resource.
            if (ratingInt > 0) {
                String text = context.getString(R.string.text_rating, ratingInt);
                view.setRating(text);
                view.setRatingVisible(true);
            } else {
                view.setRatingVisible(false);
            }

            // рейтинг кинопоиск
            double ratingRus = movieInfo.getRating().getRatingKinopoisk();
            if (ratingRus > 0) {
                String text = context.getString(R.string.text_rating, ratingRus);
                view.setRatingKinopoisk(text);
                view.setRatingKinopoiskVisible(true);
            } else {
                view.setRatingKinopoiskVisible(false);
            }

            // рейтинг imdb
            double ratingImdb = movieInfo.getRating().getRatingImdb();
            if (ratingImdb > 0) {
                String text = context.getString(R.string.text_rating, ratingImdb);
                view.setRatingImdb(text);
                view.setRatingImdbVisible(true);
            } else {
                view.setRatingImdbVisible(false);
            }
        } else {
            view.setRatingsRowVisible(false);
        }

        // оригинальное название
        if (!isNullOrEmpty(movieInfo.getNameOriginal())) {
            view.setOriginalTitle(movieInfo.getNameOriginal());
            view.setTitleRowVisible(true);
        } else {
            view.setTitleRowVisible(false);
        }

        // жанр
        if (movieInfo.getGenres() != null && movieInfo.getGenres().size() > 0) {
            // Genres are joined through their toString, separated by a comma and space.
            String genres = FormatUtils.join(movieInfo.getGenres());
            view.setGenre(genres);
            view.setGenreRowVisible(true);
        } else {
            view.setGenreRowVisible(false);
        }

        // страна
        if (movieInfo.getCountries() != null && movieInfo.getCountries().size() > 0) {
            String countries = FormatUtils.join(movieInfo.getCountries());
            view.setCountry(countries);
            view.setCountryRowVisible(true);
        } else {
            view.setCountryRowVisible(false);
        }

        // директор
        if (movieInfo.getPersons() != null) {
            // Persons is a map from role key to list; only the director and scenarist keys are
            // read.
            List<Person> directors = movieInfo.getPersons().get("director");
            if (directors != null && directors.size() > 0) {
                String dir = FormatUtils.join(directors);
                view.setDirector(dir);
                view.setDirectorRowVisible(true);
            } else {
                view.setDirectorRowVisible(false);
            }

            // сценарист
            List<Person> scenarists = movieInfo.getPersons().get("scenarist");
            if (scenarists != null && scenarists.size() > 0) {
                String writer = FormatUtils.join(scenarists);
                view.setScreenplay(writer);
                view.setScreenplayRowVisible(true);
            } else {
                view.setScreenplayRowVisible(false);
            }
        } else {
            view.setDirectorRowVisible(false);
            view.setScreenplayRowVisible(false);
        }

        // продолжительность
        if (movieInfo.getRuntime() != null &&
                !isNullOrEmpty(movieInfo.getRuntime().getConvert())) {
            view.setLength(movieInfo.getRuntime().getConvert());
            view.setLengthRowVisible(true);
        } else {
            view.setLengthRowVisible(false);
        }

        if (movieInfo.getReleaseDate() != null) {
            // год выпуска
            if ((movieInfo.getReleaseDate().getYear() > 1900) &&
                    (movieInfo.getReleaseDate().getYear() < 2100)) {
                String year = String.valueOf(movieInfo.getReleaseDate().getYear());
                view.setYear(year);
                view.setYearRowVisible(true);
            } else {
                view.setYearRowVisible(false);
            }

            // дата выхода
            String dateInt = FormatUtils.formatDate(movieInfo.getReleaseDate().getReleaseDateInt(),
                    Locale.getDefault());
            String dateRus = FormatUtils.formatDate(movieInfo.getReleaseDate().getReleaseDateRus(),
                    Locale.getDefault());
            String dates = null;
            // Picks one of three resource strings by which dates survived; with neither, dates
            // stays null and the row is hidden.
            if (!isNullOrEmpty(dateInt) && !isNullOrEmpty(dateRus)) {
                dates = context.getString(R.string.text_release_dates_both, dateInt, dateRus);
            } else if (!isNullOrEmpty(dateInt)) {
                dates = context.getString(R.string.text_release_dates_int_only, dateInt);
            } else if (!isNullOrEmpty(dateRus)) {
                dates = context.getString(R.string.text_release_dates_rus_only, dateRus);
            }

            if (!isNullOrEmpty(dates)) {
                view.setReleaseDate(dates);
                view.setReleaseDateRowVisible(true);
            } else {
                view.setReleaseDateRowVisible(false);
            }

            // дата выхода на DVD
            if (!isNullOrEmpty(movieInfo.getReleaseDate().getReleaseDateDvd())) {
                // Gives null if the DVD date fails to parse; the row is then hidden.
                String released = FormatUtils.formatDate(movieInfo.getReleaseDate().getReleaseDateDvd(),
                        Locale.getDefault());
                view.setReleaseDateDvd(released);
                view.setDvdReleaseDateRowVisible(released != null);
            } else {
                view.setDvdReleaseDateRowVisible(false);
            }
        } else {
            view.setYearRowVisible(false);
            view.setReleaseDateRowVisible(false);
            view.setDvdReleaseDateRowVisible(false);
        }

        // The description is set even when null or empty, with no row to hide.
        view.setDescription(movieInfo.getDescription());
    }

    private void loadVideo() {
        // A cached video skips the request and shows the play button at once.
        if (video == null) {
            subscriptions.add(apiClient.getVideo(movie.getMobiLinkId())
                    .subscribe(video -> {
                        this.video = video;

                        // A null result leaves video null, so the next resume asks again.
                        if (this.video != null) {
                            view.showPlayButton();
                        } else {
                            view.showMessage(context.getString(R.string.message_video_unavailable));
                        }
                    }, t -> view.showMessage(t.toString())));
        } else {
            view.showPlayButton();
        }
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void setMovie(Movie movie) {
        this.movie = movie;
    }

    @Override
    public void attachView(SettingsView view) {
        this.view = view;
    }

    @Override
    public void play() {
        tracker.trackEvent(AnalyticsTracker.MOVIE_WATCH_STARTED);
        // Playback is requested by the movie's link id, whether or not loadVideo has finished.
        view.playVideo(movie.getMobiLinkId());
    }

    @Override
    public Movie getMovie() {
        return movie;
    }

    @Override
    public void toggleFavorite() {
        // The current state is read from the repository, not from a local flag, so the toggle
        // follows whatever storage holds.
        if (favoritesRepository.isFavorite(movie)) {
            if (favoritesRepository.removeFavorite(movie)) {
                if (view != null) {
                    // The event is tracked only when a view is attached, so a change made while
                    // detached is stored but neither tracked nor shown.
                    tracker.trackEvent(AnalyticsTracker.MOVIE_REMOVED_FROM_FAVORITES);
                    view.setFavorite(false);
                }
            } else {
                if (view != null) {
                    view.showMessage("Can't remove movie from favorites");
                }
            }
        } else {
            // addFavorite and removeFavorite report success as a boolean; on false the view's flag
            // is left unchanged and a message is shown.
            if (favoritesRepository.addFavorite(movie)) {
                if (view != null) {
                    tracker.trackEvent(AnalyticsTracker.MOVIE_ADD_TO_FAVORITES);
                    view.setFavorite(true);
                }
            } else {
                if (view != null) {
                    view.showMessage("Can't add movie to favorites");
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Cancels in-flight loads so that their callbacks do not run after pause.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        // A fresh group is needed because the one cancelled in onPause would cancel new requests
        // at once.
        subscriptions = new CompositeSubscription();
        loadMovieInfo();
        loadVideo();
    }
}
