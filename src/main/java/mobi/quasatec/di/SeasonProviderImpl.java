/*
 * Loads one season from the API and, before emitting it, flags the episodes whose keys are in the
 * watched set, then sorts the episode list in place by Episode's natural order.
 */
package mobi.quasatec.di;

import rx.Observable;

import java.util.Collections;
import java.util.Set;

import mobi.quasatec.api.ZonaApi;
import mobi.quasatec.data.WatchedEpisodesDao;
import mobi.quasatec.model.Episode;
import mobi.quasatec.model.Season;

public class SeasonProviderImpl implements SeasonProvider {

  private final ZonaApi apiClient;

  private final WatchedEpisodesDao store;

  public SeasonProviderImpl(ZonaApi apiClient, WatchedEpisodesDao store) {
    this.apiClient = apiClient;
    this.store = store;
  }

  private Season sortEpisodes(Season season) {
    if (season.getEpisodes() != null && season.getEpisodes().getItems() != null
        && season.getEpisodes().getItems().size() > 0) {
      // Collections.sort needs Episode to be Comparable; the list is reordered in place, so the
      // emitted Season carries the sorted list.
      Collections.sort(season.getEpisodes().getItems());
    }
    return season;
  }

  /**
   * Only ever sets watched to true, and skips the DAO read when the season has no episodes.
   */
  private Season markWatched(String nameId, Season season) {
    if (season.getEpisodes() != null && season.getEpisodes().getItems() != null
        && season.getEpisodes().getItems().size() > 0) {
      Set<String> episodeKeySet = store.getWatchedEpisodes(nameId);
      for (Episode episode : season.getEpisodes().getItems()) {
        if (episodeKeySet.contains(episode.getEpisodeKey())) {
          episode.setWatched(true);
        }
      }
    }
    return season;
  }

  @Override
  public Observable<Season> seasonsOf(String nameId, int season) {
    return apiClient.getSeason(nameId, season)
        .map(res -> markWatched(nameId, res))
        .map(this::sortEpisodes);
  }
}
