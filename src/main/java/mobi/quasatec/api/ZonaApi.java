package mobi.quasatec.api;

import java.util.List;

import f.b_2;

import mobi.quasatec.model.ItemsPage;
import mobi.quasatec.model.MovieInfo;
import mobi.quasatec.model.SearchResults;
import mobi.quasatec.model.Season;
import mobi.quasatec.model.TvChannel;
import mobi.quasatec.model.TvSeries;
import mobi.quasatec.model.UpdateInfo;
import mobi.quasatec.model.Video;

/**
 * Every call returns the RxJava observable type without sending anything. The request is made only
 * on subscribe.
 */
public interface ZonaApi {
    b_2<List<TvChannel>> getTvChannels();

    b_2<ItemsPage> getMovies(int page);

    b_2<Video> getVideo(long id);

    b_2<TvSeries> getTvSeries(String uri);

    b_2<Season> getSeason(String uri, int seasonNumber);

    b_2<UpdateInfo> getUpdateInfo();

    b_2<ItemsPage> getTvSeriesPage(int page);

    b_2<MovieInfo> getMovieInfo(String uri);

    /**
     * The page number is sent as a query parameter, while the query text becomes part of the path.
     */
    b_2<SearchResults> search(String query, int page);
}
