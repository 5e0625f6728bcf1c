/*
 * Analytics message for an edited time entry: registers one Firebase and one Iterable event and
 * attaches projectId and trackedTimeId as parameters.
 */
package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

internal class TimeTrackingEditEntryEvent (projectId: String, trackedTimeId: String): AnalyticsMessage() {
    init {
        addPlatformEvent(FirebaseEvent("timeTracking_editEntry_succeeded"))
        addPlatformEvent(IterableEvent("timetracking_time_updated"))
        putParameter("projectId", projectId)
        putParameter("trackedTimeId", trackedTimeId)
    }
}
