package mobi.quasatec.di;

import f.b_2;

import mobi.quasatec.model.Video;

/**
 * Loads a video by its mobi link id.
 */
public interface VideoSource {
    b_2<Video> videoOf(long mobiLinkId);
}
