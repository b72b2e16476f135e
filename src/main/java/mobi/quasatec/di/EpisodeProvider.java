/*
 * Declares an Observable-based lookup of episodes for a given TvSeries.
 */
package mobi.quasatec.di;

import rx.Observable;

import mobi.quasatec.model.Episode;
import mobi.quasatec.model.TvSeries;

public interface EpisodeProvider {

    Observable<Episode> episodesOf(TvSeries series);
}
