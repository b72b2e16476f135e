/*
 * Picks the episode to watch next for a series: it reads the watched episode keys from the DAO,
 * takes the greatest one, parses its season and episode numbers and asks the API for the episode
 * after it. A missing episode rolls over to episode 1 of the following season, and past the last
 * season back to the first episode. A series with nothing watched starts at S01E01, with a
 * placeholder when the API has none.
 */
package mobi.quasatec.di;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import rx.Observable;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mobi.quasatec.api.ZonaApi;
import mobi.quasatec.data.WatchedEpisodesDao;
import mobi.quasatec.model.Episode;
import mobi.quasatec.model.TvSeries;

public class EpisodeProviderImpl implements EpisodeProvider {

    private final ZonaApi apiClient;

    private final WatchedEpisodesDao store;

    public EpisodeProviderImpl(ZonaApi apiClient, WatchedEpisodesDao store) {
        this.apiClient = apiClient;
        this.store = store;
    }

    /**
     * Uses find, so the SxxEyy pattern may sit anywhere in the key; S02E05 gives (2, 5) and a key
     * without the pattern yields (0, 0).
     */
    private Pair<Integer, Integer> parseLastEpisode(String lastEpisode) {
        Pattern pattern = Pattern.compile("S(\\d+)E(\\d+)");
        Matcher matcher = pattern.matcher(lastEpisode);

        Integer lastSeason = 0, lastSeries = 0;
        if (matcher.find()) {
            lastSeason = Integer.valueOf(matcher.group(1));
            lastSeries = Integer.valueOf(matcher.group(2));
        }

        return Pair.create(lastSeason, lastSeries);
    }

    @NonNull
    private Observable<Episode> findEpisode(final TvSeries series, int lastSeason, int lastSeries) {
        // Seasons up to getSeasonsNumber are searched; once the rollover passes the last season
        // the search restarts from the first episode.
        if (lastSeason <= series.getSeasonsNumber()) {
            // falls through to the first episode of the next season when this one has no match
            return apiClient.getSeason(series.getNameId(), lastSeason)
                    .filter(season -> season.getEpisodes() != null && season.getEpisodes().getItems().size() > 0)
                    .flatMapIterable(season -> season.getEpisodes().getItems())
                    .filter(episodeRes -> lastSeries == episodeRes.getEpisode())
                    .switchIfEmpty(Observable.defer(() -> findEpisode(series, lastSeason + 1, 1)));
        } else {
            return firstEpisodeOf(series);
        }
    }

    private String findLargest(Set<String> episodeKeySet) {
        String largest = null;
        for (String episodeKey : episodeKeySet) {
            // Keys compare as strings, so S01E10 beats S01E09 only thanks to zero padding; ties
            // keep the first key seen and an empty set returns null.
            if (largest == null || !(episodeKey.compareTo(largest) <= 0)) {
                largest = episodeKey;
            }
        }

        return largest;
    }

    @NonNull
    private Observable<Episode> firstEpisodeOf(final TvSeries series) {
        // The placeholder passed to defaultIfEmpty is built at assembly time, so it is created
        // even when the API supplies episode 1.
        return apiClient.getSeason(series.getNameId(), 1)
                .filter(season -> season.getEpisodes() != null && season.getEpisodes().getItems().size() > 0)
                .flatMapIterable(season -> season.getEpisodes().getItems())
                .filter(episodeRes -> episodeRes.getEpisode() == 1)
                .defaultIfEmpty(createPlaceholderEpisode(series));
    }

    private Episode createPlaceholderEpisode(TvSeries series) {
        Episode episode = new Episode();
        episode.setSeason(1);
        episode.setEpisode(1);
        episode.setEpisodeKey("S01E01");
        episode.setMobiLinkId(series.getMobiLinkId());
        return episode;
    }

    @Override
    public Observable<Episode> episodesOf(TvSeries series) {
        Set<String> episodeKeySet = store.getWatchedEpisodes(series.getNameId());
        String lastEpisode = findLargest(episodeKeySet);
        if (lastEpisode != null) {
            Pair<Integer, Integer> seasonSeriesPair = parseLastEpisode(lastEpisode);
            // Looks up the episode after the last watched one: last watched S02E05 asks for season
            // 2, episode 6.
            return findEpisode(series, seasonSeriesPair.first, seasonSeriesPair.second + 1);
        } else {
            return firstEpisodeOf(series);
        }
    }

}
