/*
 * Dagger factory that supplies an AnalyticsTracker by calling AnalyticsFactory.createTracker on
 * every get, so each injection gets a fresh tracker. The static proxy makes the call and throws
 * NullPointerException with the given message if the factory returns null.
 */
package mobi.quasatec.ui.analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class ProvideTrackerFactory implements Factory<AnalyticsTracker> {
  private final AnalyticsFactory analyticsFactory;

  public ProvideTrackerFactory(AnalyticsFactory analyticsFactory) {
    this.analyticsFactory = analyticsFactory;
  }

  @Override
  public AnalyticsTracker get() {
    return proxyCreateTracker(analyticsFactory);
  }

  public static ProvideTrackerFactory create(AnalyticsFactory analyticsFactory) {
    return new ProvideTrackerFactory(analyticsFactory);
  }

  /** Proxies {@link AnalyticsFactory#createTracker()}. */
  public static AnalyticsTracker proxyCreateTracker(AnalyticsFactory analyticsFactory) {
    return Preconditions.checkNotNull(
        analyticsFactory.createTracker(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
