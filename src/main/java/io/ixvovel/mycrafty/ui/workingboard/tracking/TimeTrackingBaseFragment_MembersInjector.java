/*
 * Stores the AnalyticsTracker in TimeTrackingBaseFragment's trackingKeyConsumer, used when
 * reporting a deleted time entry.
 */
package io.ixvovel.mycrafty.ui.workingboard.tracking;

import analytics.AnalyticsTracker;


public final class TimeTrackingBaseFragment_MembersInjector {

    public static void injectTrackingKeyConsumer(TimeTrackingBaseFragment instance, AnalyticsTracker trackingKeyConsumer) {
        instance.trackingKeyConsumer = trackingKeyConsumer;
    }
}
