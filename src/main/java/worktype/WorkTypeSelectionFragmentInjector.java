/*
 * Lets Dagger set the fragment's package-private eventDispatcher field from inside the same
 * package.
 */
package worktype;


import analytics.AnalyticsTracker;

public final class WorkTypeSelectionFragmentInjector {
    public static void injectEventDispatcher(WorkTypeSelectionFragment instance,
                                             AnalyticsTracker eventDispatcher) {
        instance.eventDispatcher = eventDispatcher;
    }
}
