/*
 * Retrofit interface for the catalogue server: each method performs a GET at the full URL passed
 * through @Url, adds the X-Requested-With: XMLHttpRequest header, and decodes the JSON body into
 * its return type. @Query arguments are appended to that URL as page and v.
 */
package mobi.quasatec.api;

import java.util.List;

import rx.Observable;

import mobi.quasatec.model.ItemsPage;
import mobi.quasatec.model.MovieInfo;
import mobi.quasatec.model.SearchResults;
import mobi.quasatec.model.Season;
import mobi.quasatec.model.TvChannel;
import mobi.quasatec.model.TvSeries;
import mobi.quasatec.model.UpdateInfo;
import mobi.quasatec.model.Video;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ZonaService {
    @Headers("X-Requested-With: XMLHttpRequest")
    @GET
    Observable<TvSeries> getTvSeries(@Url String url);

    @Headers("X-Requested-With: XMLHttpRequest")
    @GET
    Observable<ItemsPage> getMoviesPage(@Url String url, @Query("page") int page);

    @Headers("X-Requested-With: XMLHttpRequest")
    @GET
    Observable<ItemsPage> getMoviesPageByVersion(@Url String url, @Query("page") int page, @Query("v") int version);

    @Headers("X-Requested-With: XMLHttpRequest")
    @GET
    Observable<Season> getSeason(@Url String uri);

    @Headers("X-Requested-With: XMLHttpRequest")
    @GET
    Observable<SearchResults> searchPage(@Url String uri, @Query("page") int page);

    @Headers("X-Requested-With: XMLHttpRequest")
    @GET
    Observable<Video> getVideo(@Url String uri);

    @Headers("X-Requested-With: XMLHttpRequest")
    @GET
    Observable<UpdateInfo> getUpdateInfo(@Url String uri);

    @Headers("X-Requested-With: XMLHttpRequest")
    @GET
    Observable<MovieInfo> getMovieInfo(@Url String uri);

    @Headers("X-Requested-With: XMLHttpRequest")
    @GET
    Observable<List<TvChannel>> getTvChannels(@Url String uri);
}
