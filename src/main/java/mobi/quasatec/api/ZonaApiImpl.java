/*
 * Implements ZonaApi by building an absolute URL for each endpoint, made of the application's
 * current host plus "/api/v1/" plus a path, and passing it to ZonaService. Each result then
 * subscribes on subscribeScheduler, where the HTTP call runs, and is observed on observeScheduler.
 * The host is read on every call, and nothing is sent until someone subscribes.
 */
package mobi.quasatec.api;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import rx.Observable;
import rx.Scheduler;
import rx.schedulers.Schedulers;

import mobi.quasatec.ZonaApplication;
import mobi.quasatec.model.ItemsPage;
import mobi.quasatec.model.MovieInfo;
import mobi.quasatec.model.SearchResults;
import mobi.quasatec.model.Season;
import mobi.quasatec.model.TvChannel;
import mobi.quasatec.model.TvSeries;
import mobi.quasatec.model.UpdateInfo;
import mobi.quasatec.model.Video;

public class ZonaApiImpl implements ZonaApi {

    private final ZonaService service;
    private final Scheduler observeScheduler;
    private final Scheduler subscribeScheduler;
    /**
     * Read on each request for the base and update hosts.
     */
    private final ZonaApplication application;

    public ZonaApiImpl(final ZonaService service,
                       final Scheduler observeScheduler,
                       final Scheduler subscribeScheduler,
                       final Context context) {
        this.service = service;
        this.observeScheduler = observeScheduler;
        this.subscribeScheduler = subscribeScheduler;
        // Fails with ClassCastException unless the context's application is a ZonaApplication.
        this.application = (ZonaApplication) context.getApplicationContext();
    }

    private String buildApiUrl() {
        return appendApiPath(application.getBaseUrl());
    }

    /**
     * Example: a host H becomes H/api/v1/, and each method then appends its endpoint.
     */
    private String appendApiPath(String url) {
        return url + "/api/v1/";
    }

    /**
     * Channel results arrive off the main thread, so views need their own switch back to it.
     */
    @Override
    public Observable<List<TvChannel>> getTvChannels() {
        // Unlike the other calls, this one observes on Schedulers.computation() rather than on the
        // injected observeScheduler.
        return service
                .getTvChannels(buildApiUrl() + "newchannels7.json")
                .observeOn(Schedulers.computation())
                .subscribeOn(subscribeScheduler);
    }

    @Override
    public Observable<ItemsPage> getMovies(int page) {
        // Page 2 requests movies?page=2&v=44; the version is fixed at 44, and only for movies.
        return service
                .getMoviesPageByVersion(buildApiUrl() + "movies", page, 44)
                .observeOn(observeScheduler)
                .subscribeOn(subscribeScheduler);
    }

    @Override
    public Observable<Video> getVideo(long id) {
        // An id of 15 gives the path video/15.
        return service
                .getVideo(buildApiUrl() + "video/" + id)
                .observeOn(observeScheduler)
                .subscribeOn(subscribeScheduler);
    }

    @Override
    public Observable<TvSeries> getTvSeries(String id) {
        // The id is appended as given, without encoding.
        return service
                .getTvSeries(buildApiUrl() + "tvseries/" + id)
                .observeOn(observeScheduler)
                .subscribeOn(subscribeScheduler);
    }

    @Override
    public Observable<Season> getSeason(String id, int season) {
        // Series abc, season 3 gives tvseries/abc/season/3.
        return service
                .getSeason(buildApiUrl() + "tvseries/" + id + "/" + "season/" + season)
                .observeOn(observeScheduler)
                .subscribeOn(subscribeScheduler);
    }

    /**
     * The request path ends in app_update_info under the update host's /api/v1/.
     */
    @Override
    public Observable<UpdateInfo> getUpdateInfo() {
        // Update info uses the update host the application holds, not its server URL.
        return service
                .getUpdateInfo(appendApiPath(application.getUpdateUrl()) + "app_update_info")
                .observeOn(observeScheduler)
                .subscribeOn(subscribeScheduler);
    }

    @Override
    public Observable<ItemsPage> getTvSeriesPage(int page) {
        // Series pages use the unversioned page request, so page 1 is tvseries?page=1 with no v
        // parameter.
        return service
                .getMoviesPage(buildApiUrl() + "tvseries", page)
                .observeOn(observeScheduler)
                .subscribeOn(subscribeScheduler);
    }

    @Override
    public Observable<MovieInfo> getMovieInfo(String id) {
        return service
                .getMovieInfo(buildApiUrl() + "movies/" + id)
                .observeOn(observeScheduler)
                .subscribeOn(subscribeScheduler);
    }

    @Override
    public Observable<SearchResults> search(String query, int page) {
        try {
            // Slashes become spaces first so the query stays one path segment; form encoding then
            // turns spaces into +, so "a/b c" becomes "a+b+c". A null query throws here.
            query = URLEncoder.encode(query.replaceAll("/", " "), "utf-8");
        } catch (UnsupportedEncodingException ignore) {
        }
        // UTF-8 is always supported, so the catch never runs.
        return service
                .searchPage(buildApiUrl() + "search/" + query, page)
                .observeOn(observeScheduler)
                .subscribeOn(subscribeScheduler);
    }
}
