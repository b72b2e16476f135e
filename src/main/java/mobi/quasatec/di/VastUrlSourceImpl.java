package mobi.quasatec.di;

import f.b_2;

import mobi.quasatec.api.ZonaApi;

public class VastUrlSourceImpl implements VastUrlSource {

    private final ZonaApi apiClient;

    public VastUrlSourceImpl(ZonaApi apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public b_2<String> vastUrl() {
        // Takes the VAST URL from the update info returned by ZonaApi.
        return apiClient.getUpdateInfo().b(updateInfo -> b_2.b(updateInfo.getVastUrl()));
    }
}
