/*
 * Declares an Observable lookup of a Video by its mobi link id.
 */
package mobi.quasatec.di;

import rx.Observable;

import mobi.quasatec.model.Video;

public interface VideoSource {
    Observable<Video> videoOf(long mobiLinkId);
}
