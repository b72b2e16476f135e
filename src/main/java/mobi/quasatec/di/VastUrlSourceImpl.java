/*
 * Fetches the update info from the API and emits only its vast URL; flatMap to a single just acts
 * as a plain map here.
 */
package mobi.quasatec.di;

import rx.Observable;

import mobi.quasatec.api.ZonaApi;

public class VastUrlSourceImpl implements VastUrlSource {

    private final ZonaApi apiClient;

    public VastUrlSourceImpl(ZonaApi apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public Observable<String> vastUrl() {
        return apiClient.getUpdateInfo().flatMap(updateInfo -> Observable.just(updateInfo.getVastUrl()));
    }
}
