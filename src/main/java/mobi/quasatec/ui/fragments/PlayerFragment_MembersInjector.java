package mobi.quasatec.ui.fragments;

import mobi.quasatec.di.VastUrlSource;
import mobi.quasatec.di.VideoSource;

/**
 * Assigns the player's VAST URL and video sources straight into its fields.
 */
public final class PlayerFragment_MembersInjector {
  public static void injectVastUrlSource(PlayerFragment instance, VastUrlSource vastUrlSource) {
    instance.vastUrlSource = vastUrlSource;
  }

  public static void injectVideoLoader(PlayerFragment instance, VideoSource videoLoader) {
    instance.videoLoader = videoLoader;
  }
}
