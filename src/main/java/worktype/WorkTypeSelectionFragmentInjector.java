package worktype;

import pf.b_2;

import analytics.AnalyticsTracker;

/**
 * This writes the package-private field directly, which works because both classes are in package
 * worktype.
 */
public final class WorkTypeSelectionFragmentInjector implements b_2<WorkTypeSelectionFragment> {
    public static void injectEventDispatcher(WorkTypeSelectionFragment instance,
                                             AnalyticsTracker eventDispatcher) {
        instance.eventDispatcher = eventDispatcher;
    }
}
