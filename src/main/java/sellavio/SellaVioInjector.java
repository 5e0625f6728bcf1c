package sellavio;

import dagger.MembersInjector;

import analytics.AnalyticsTracker;

public final class SellaVioInjector {
    /**
     * Writes the field directly, so syncQueue must stay non-private.
     */
    public static void injectSyncQueue(SellaVioListFragment instance,
                                       AnalyticsTracker syncQueue) {
        instance.syncQueue = syncQueue;
    }
}
