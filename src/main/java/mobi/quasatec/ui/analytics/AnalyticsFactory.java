/*
 * Builds the analytics tracker, a new Flurry-backed one on every call.
 */
package mobi.quasatec.ui.analytics;

public class AnalyticsFactory {
    AnalyticsTracker createTracker() {
        return new FlurryAnalyticsTracker();
    }
}
