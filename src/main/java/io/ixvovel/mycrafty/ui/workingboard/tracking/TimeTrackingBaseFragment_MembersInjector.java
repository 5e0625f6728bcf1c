package io.ixvovel.mycrafty.ui.workingboard.tracking;

import analytics.AnalyticsTracker;

import pf.b_2;

public final class TimeTrackingBaseFragment_MembersInjector implements b_2<TimeTrackingBaseFragment> {

    /**
     * Writes the package-private field directly from the same package.
     */
    public static void injectTrackingKeyConsumer(TimeTrackingBaseFragment instance, AnalyticsTracker trackingKeyConsumer) {
        instance.trackingKeyConsumer = trackingKeyConsumer;
    }
}
