package sharing;

import dagger.MembersInjector;

import analytics.AnalyticsTracker;

public final class SharingInjector {
    /**
     * Writes the field directly, so analyticsTracker must stay non-private.
     */
    public static void injectAnalyticsTracker(SharingListFragment instance,
                                       AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }
}
