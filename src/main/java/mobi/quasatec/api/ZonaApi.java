/*
 * Contract for catalogue requests: each call returns an Observable that emits one parsed server
 * response, such as a channel list, a page of movies or series, a season or search results.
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

public interface ZonaApi {
    Observable<List<TvChannel>> getTvChannels();

    Observable<ItemsPage> getMovies(int page);

    Observable<Video> getVideo(long id);

    Observable<TvSeries> getTvSeries(String uri);

    /**
     * ZonaApiImpl treats the first argument as a series id and places it in the path before the
     * season number.
     */
    Observable<Season> getSeason(String uri, int seasonNumber);

    Observable<UpdateInfo> getUpdateInfo();

    Observable<ItemsPage> getTvSeriesPage(int page);

    Observable<MovieInfo> getMovieInfo(String uri);

    Observable<SearchResults> search(String query, int page);
}
