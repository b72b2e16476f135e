package mobi.quasatec.di;

import f.b_2;

import mobi.quasatec.model.TvSeries;

/**
 * Loads a series by its name id.
 */
public interface TvSeriesSource {
    b_2<TvSeries> tvSeriesOf(String nameId);
}
