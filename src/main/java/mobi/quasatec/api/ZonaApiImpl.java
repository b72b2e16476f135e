package mobi.quasatec.api;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import f.b_2;
import f.e_2;

import mobi.quasatec.ZonaApplication;
import mobi.quasatec.model.ItemsPage;
import mobi.quasatec.model.MovieInfo;
import mobi.quasatec.model.SearchResults;
import mobi.quasatec.model.Season;
import mobi.quasatec.model.TvChannel;
import mobi.quasatec.model.TvSeries;
import mobi.quasatec.model.UpdateInfo;
import mobi.quasatec.model.Video;

/**
 * Builds absolute request URLs from the server URL the application holds at call time, so a change
 * there affects later calls.
 */
public class ZonaApiImpl implements ZonaApi {

    private final mobi.quasatec.api.ZonaService service;
    private final e_2 subscribeScheduler;
    private final e_2 observeScheduler;
    private final ZonaApplication application;

    public ZonaApiImpl(final ZonaService service,
                       final e_2 subscribeScheduler,
                       final e_2 observeScheduler,
                       final Context context) {
        this.service = service;
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
        // Throws ClassCastException unless the application object is a ZonaApplication.
        this.application = (ZonaApplication) context.getApplicationContext();
    }

    private String buildApiUrl() {
        return appendApiPath(application.getServerUrl());
    }

    private String appendApiPath(String url) {
        // The server URL must not end with a slash, or the path will contain "//".
        return url + "/api/v1/";
    }

    @Override
    public b_2<List<TvChannel>> getTvChannels() {
        // Unlike the other calls, this one subscribes on f.p.d_2.a() rather than on the injected
        // subscribeScheduler.
        return service
                .getTvChannels(buildApiUrl() + "newchannels7.json")
                .a(f.p.d_2.a())
                .b(observeScheduler);
    }

    @Override
    public b_2<ItemsPage> getMovies(int page) {
        return service
                .getMoviesPageByVersion(buildApiUrl() + "movies", page, 44)
                .a(subscribeScheduler)
                .b(observeScheduler);
    }

    @Override
    public b_2<Video> getVideo(long id) {
        return service
                .getVideo(buildApiUrl() + "video/" + id)
                .a(subscribeScheduler)
                .b(observeScheduler);
    }

    @Override
    public b_2<TvSeries> getTvSeries(String id) {
        return service
                .getTvSeries(buildApiUrl() + "tvseries/" + id)
                .a(subscribeScheduler)
                .b(observeScheduler);
    }

    @Override
    public b_2<Season> getSeason(String id, int season) {
        return service
                .getSeason(buildApiUrl() + "tvseries/" + id + "/" + "season/" + season)
                .a(subscribeScheduler)
                .b(observeScheduler);
    }

    @Override
    public b_2<UpdateInfo> getUpdateInfo() {
        // Update info always uses this fixed host, not the server URL the application holds.
        return service
                .getUpdateInfo(appendApiPath("https://android0.media-host.example") + "app_update_info")
                .a(subscribeScheduler)
                .b(observeScheduler);
    }

    @Override
    public b_2<ItemsPage> getTvSeriesPage(int page) {
        return service
                .getMoviesPage(buildApiUrl() + "tvseries", page)
                .a(subscribeScheduler)
                .b(observeScheduler);
    }

    @Override
    public b_2<MovieInfo> getMovieInfo(String id) {
        return service
                .getMovieInfo(buildApiUrl() + "movies/" + id)
                .a(subscribeScheduler)
                .b(observeScheduler);
    }

    @Override
    public b_2<SearchResults> search(String query, int page) {
        try {
            // Slashes become spaces so the query stays a single path segment. URLEncoder then
            // turns spaces into "+". "a/b" becomes "a+b".
            query = URLEncoder.encode(query.replaceAll("/", " "), "utf-8");
        } catch (UnsupportedEncodingException ignore) {
        }
        return service
                .searchPage(buildApiUrl() + "search/" + query, page)
                .a(subscribeScheduler)
                .b(observeScheduler);
    }
}
