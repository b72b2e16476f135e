/*
 * Declares an Observable lookup of a TV series by its name id.
 */
package mobi.quasatec.di;

import rx.Observable;

import mobi.quasatec.model.TvSeries;

public interface TvSeriesSource {
    Observable<TvSeries> tvSeriesOf(String nameId);
}
