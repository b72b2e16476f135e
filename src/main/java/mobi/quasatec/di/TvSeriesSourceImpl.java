/*
 * Passes series lookups straight through to the API client's getTvSeries, without changing the
 * request or the emitted TvSeries.
 */
package mobi.quasatec.di;

import rx.Observable;

import mobi.quasatec.api.ZonaApi;
import mobi.quasatec.model.TvSeries;

public class TvSeriesSourceImpl implements TvSeriesSource {

    private final ZonaApi apiClient;

    public TvSeriesSourceImpl(ZonaApi apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public Observable<TvSeries> tvSeriesOf(String nameId) {
        return apiClient.getTvSeries(nameId);
    }
}
