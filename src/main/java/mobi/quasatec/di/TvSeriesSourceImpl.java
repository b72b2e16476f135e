package mobi.quasatec.di;

import f.b_2;

import mobi.quasatec.api.ZonaApi;
import mobi.quasatec.model.TvSeries;

/**
 * Passes the request straight to ZonaApi with no extra handling.
 */
public class TvSeriesSourceImpl implements TvSeriesSource {

    private final ZonaApi apiClient;

    public TvSeriesSourceImpl(ZonaApi apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public b_2<TvSeries> tvSeriesOf(String nameId) {
        return apiClient.getTvSeries(nameId);
    }
}
