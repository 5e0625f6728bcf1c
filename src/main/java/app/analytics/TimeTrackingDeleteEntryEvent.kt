/*
 * Analytics message for a deleted time entry: registers one Firebase and one Iterable event and
 * attaches projectId and trackedTimeId as parameters.
 */
package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

internal class TimeTrackingDeleteEntryEvent (projectId: String, trackedTimeId: String): AnalyticsMessage() {
    init {
        addPlatformEvent(FirebaseEvent("timeTracking_deleteEntry_succeeded"))
        addPlatformEvent(IterableEvent("timetracking_time_deleted"))
        putParameter("projectId", projectId)
        putParameter("trackedTimeId", trackedTimeId)
    }
}
