package sharing;

import dagger.MembersInjector;

import analytics.AnalyticsTracker;

public final class SharingInjector {
    /**
     * Writes the field directly, so syncQueue must stay non-private.
     */
    public static void injectSyncQueue(SharingListFragment instance,
                                       AnalyticsTracker syncQueue) {
        instance.syncQueue = syncQueue;
    }
}
