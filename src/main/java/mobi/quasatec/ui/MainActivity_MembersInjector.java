/*
 * Static setters that write a supplied analytics tracker and update presenter straight into a
 * MainActivity's fields, with the presenter going to mainPresenter.
 */
package mobi.quasatec.ui;

import mobi.quasatec.ui.analytics.AnalyticsTracker;
import mobi.quasatec.ui.presenter.UpdatePresenter;

public final class MainActivity_MembersInjector {
    /**
     * Stores the analytics tracker.
     */
    public static void injectAnalyticsTracker(MainActivity instance, AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void injectPresenter(MainActivity instance, UpdatePresenter presenter) {
        instance.mainPresenter = presenter;
    }
}
