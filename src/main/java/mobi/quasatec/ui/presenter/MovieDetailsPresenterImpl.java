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

/**
 * Loads movie details and the playable video for one movie; setMovie must be called before
 * onResume.
 */
public class MovieDetailsPresenterImpl implements MovieDetailsPresenter {
    private final Context context;
    private SettingsView view;
    private Movie movie;
    private MovieInfo movieInfo;
    private Video video;

    private final ZonaApi apiClient;
    private final FavoritesDao favoritesRepository;
    private final AnalyticsTracker tracker;
    private CompositeSubscription subscriptions;

    public MovieDetailsPresenterImpl(Context context, ZonaApi apiClient,
                                     FavoritesDao favoritesRepository,
                                     AnalyticsTracker tracker) {
        this.context = context;
        this.apiClient = apiClient;
        this.favoritesRepository = favoritesRepository;
        this.tracker = tracker;

        this.subscriptions = new CompositeSubscription();
    }

    /**
     * Caches the details, so a resume after the first success does not call the API again.
     */
    private void loadMovieInfo() {
        if (movieInfo == null) {
            subscriptions.add(apiClient.getMovieInfo(movie.getNameId())
                    .subscribe((MovieInfo result) -> {
                        movieInfo = result;
                        bindMovieInfo(movieInfo);
                    }, (Throwable t) -> view.setUserAgent(t.toString())));
        } else {
            bindMovieInfo(movieInfo);
        }

        // Favorite state is read locally and shown even while details are still loading.
        if (view != null) {
            view.setShuffle(favoritesRepository.isFavorite(movie));
        }
    }

    /**
     * Each section is shown or hidden by its flag setter, so stale values from another movie do
     * not stay visible.
     */
    private void bindMovieInfo(MovieInfo movieInfo) {
        // обложка фильма
        if ((movieInfo.getBackdrops() != null) &&
                !isNullOrEmpty(movieInfo.getBackdrops().getImage1000())) {
            view.setProxyHost(movieInfo.getBackdrops().getImage1000());
        }

        // название на русском
        view.setCountry(movieInfo.getNameRus());

        if (movieInfo.getRating() != null) {
            // рейтинг
            double ratingInt = movieInfo.getRating().getRating();
            // A rating of zero or less means no rating, so the row is hidden.
            if (ratingInt > 0) {
                String text = context.getString(R.string.text_rating, ratingInt);
                view.setRegion(text);
                view.setHistory(true);
            } else {
                view.setHistory(false);
            }

            // рейтинг кинопоиск
            double ratingRus = movieInfo.getRating().getRatingKinopoisk();
            if (ratingRus > 0) {
                String text = context.getString(R.string.text_rating, ratingRus);
                view.setLanguage(text);
                view.setFullscreen(true);
            } else {
                view.setFullscreen(false);
            }

            // рейтинг imdb
            double ratingImdb = movieInfo.getRating().getRatingImdb();
            if (ratingImdb > 0) {
                String text = context.getString(R.string.text_rating, ratingImdb);
                view.setTitle2(text);
                view.setLoop(true);
            } else {
                view.setLoop(false);
            }
        } else {
            // Without rating data only this flag is reset; the three rating flags keep their
            // earlier values.
            view.setDebug(false);
        }

        // оригинальное название
        if (!isNullOrEmpty(movieInfo.getNameOriginal())) {
            view.setFolder(movieInfo.getNameOriginal());
            view.setSecure(true);
        } else {
            view.setSecure(false);
        }

        // жанр
        if (movieInfo.getGenres() != null && movieInfo.getGenres().size() > 0) {
            String genres = FormatUtils.join(movieInfo.getGenres());
            view.setSort(genres);
            view.setDarkTheme(true);
        } else {
            view.setDarkTheme(false);
        }

        // страна
        if (movieInfo.getCountries() != null && movieInfo.getCountries().size() > 0) {
            String countries = FormatUtils.join(movieInfo.getCountries());
            view.setToken(countries);
            view.setWifiOnly(true);
        } else {
            view.setWifiOnly(false);
        }

        // директор
        if (movieInfo.getPersons() != null) {
            List<Person> directors = movieInfo.getPersons().get("director");
            if (directors != null && directors.size() > 0) {
                String dir = FormatUtils.join(directors);
                view.setCodec(dir);
                view.setSubtitles(true);
            } else {
                view.setSubtitles(false);
            }

            // сценарист
            List<Person> scenarists = movieInfo.getPersons().get("scenarist");
            if (scenarists != null && scenarists.size() > 0) {
                String writer = FormatUtils.join(scenarists);
                view.setSearch(writer);
                view.setCache(true);
            } else {
                view.setCache(false);
            }
        } else {
            view.setSubtitles(false);
            view.setCache(false);
        }

        // продолжительность
        if (movieInfo.getRuntime() != null &&
                !isNullOrEmpty(movieInfo.getRuntime().getConvert())) {
            view.setFilter(movieInfo.getRuntime().getConvert());
            view.setAutoPlay(true);
        } else {
            view.setAutoPlay(false);
        }

        if (movieInfo.getReleaseDate() != null) {
            // год выпуска
            if ((movieInfo.getReleaseDate().getYear() > 1900) &&
                    (movieInfo.getReleaseDate().getYear() < 2100)) {
                String year = String.valueOf(movieInfo.getReleaseDate().getYear());
                view.setQuality(year);
                view.setNotify(true);
            } else {
                view.setNotify(false);
            }

            // дата выхода
            String dateInt = FormatUtils.formatDate(movieInfo.getReleaseDate().getReleaseDateInt(),
                    Locale.getDefault());
            String dateRus = FormatUtils.formatDate(movieInfo.getReleaseDate().getReleaseDateRus(),
                    Locale.getDefault());
            String dates = null;
            // Picks the text by which release dates parsed: both, international only, or Russian
            // only.
            if (!isNullOrEmpty(dateInt) && !isNullOrEmpty(dateRus)) {
                dates = context.getString(R.string.text_release_dates_both, dateInt, dateRus);
            } else if (!isNullOrEmpty(dateInt)) {
                dates = context.getString(R.string.text_release_dates_int_only, dateInt);
            } else if (!isNullOrEmpty(dateRus)) {
                dates = context.getString(R.string.text_release_dates_rus_only, dateRus);
            }

            if (!isNullOrEmpty(dates)) {
                view.setEmail(dates);
                view.setAdBlock(true);
            } else {
                view.setAdBlock(false);
            }

            // дата выхода на DVD
            if (!isNullOrEmpty(movieInfo.getReleaseDate().getReleaseDateDvd())) {
                // Gives null if the DVD date fails to parse; the row is then hidden.
                String released = FormatUtils.formatDate(movieInfo.getReleaseDate().getReleaseDateDvd(),
                        Locale.getDefault());
                view.setHost(released);
                view.setPreload(released != null);
            } else {
                view.setPreload(false);
            }
        } else {
            view.setNotify(false);
            view.setAdBlock(false);
            view.setPreload(false);
        }

        // Description is set without a null check.
        view.setPath(movieInfo.getDescription());
    }

    private void loadVideo() {
        // The video is cached like the details; a null result is not cached, so each resume tries
        // again.
        if (video == null) {
            subscriptions.add(apiClient.getVideo(movie.getMobiLinkId())
                    .subscribe(video -> {
                        this.video = video;

                        if (this.video != null) {
                            view.reset();
                        } else {
                            view.setUserAgent(context.getString(R.string.message_video_unavailable));
                        }
                    }, t -> view.setUserAgent(t.toString())));
        } else {
            view.reset();
        }
    }

    /**
     * Pending requests are not cancelled here; their callbacks use view without null checks, so
     * onPause must run first.
     */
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
        view.setTimeout(movie.getMobiLinkId());
    }

    @Override
    public Movie getMovie() {
        return movie;
    }

    @Override
    public void toggleFavorite() {
        // Tracking and view updates run only with a view attached, but the DAO change happens
        // regardless.
        if (favoritesRepository.isFavorite(movie)) {
            if (favoritesRepository.removeFavorite(movie)) {
                if (view != null) {
                    tracker.trackEvent(AnalyticsTracker.MOVIE_REMOVED_FROM_FAVORITES);
                    view.setShuffle(false);
                }
            } else {
                if (view != null) {
                    view.setUserAgent("Can't remove movie from favorites");
                }
            }
        } else {
            if (favoritesRepository.addFavorite(movie)) {
                if (view != null) {
                    tracker.trackEvent(AnalyticsTracker.MOVIE_ADD_TO_FAVORITES);
                    view.setShuffle(true);
                }
            } else {
                if (view != null) {
                    view.setUserAgent("Can't add movie to favorites");
                }
            }
        }
    }

    @Override
    public void onPause() {
        // The composite cannot be reused after unsubscribe, which is why onResume makes a new one.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        subscriptions = new CompositeSubscription();
        loadMovieInfo();
        loadVideo();
    }
}
