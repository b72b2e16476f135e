/*
 * Forwards a mobi link id to the API client's getVideo and returns that Observable unchanged.
 */
package mobi.quasatec.di;

import rx.Observable;

import mobi.quasatec.api.ZonaApi;
import mobi.quasatec.model.Video;

public class VideoSourceImpl implements VideoSource {

    private final ZonaApi apiClient;

    public VideoSourceImpl(ZonaApi apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public Observable<Video> videoOf(long mobiLinkId) {
        return apiClient.getVideo(mobiLinkId);
    }
}
