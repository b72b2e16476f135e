package mobi.quasatec.ui.fragments;

import mobi.quasatec.di.VastUrlSource;
import mobi.quasatec.di.VideoSource;

/**
 * Assigns the player's link and video sources straight into its fields.
 */
public final class PlayerFragment_MembersInjector {
  public static void injectLinkResolver(PlayerFragment instance, VastUrlSource linkResolver) {
    instance.linkResolver = linkResolver;
  }

  public static void injectVideoLoader(PlayerFragment instance, VideoSource videoLoader) {
    instance.videoLoader = videoLoader;
  }
}
