/*
 * Declares an Observable lookup of one season of a series, by name id and season number.
 */
package mobi.quasatec.di;

import rx.Observable;

import mobi.quasatec.model.Season;

public interface SeasonProvider {
  Observable<Season> seasonsOf(String nameId, int season);
}
