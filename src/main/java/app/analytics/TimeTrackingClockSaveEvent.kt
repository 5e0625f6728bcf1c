/*
 * Analytics message for a saved clock entry: registers one Firebase and one Iterable event and
 * attaches projectId, trackedTimeId and a caller-supplied context string as parameters.
 */
package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

internal class TimeTrackingClockSaveEvent (projectId: String, trackedTimeId: String, context: String): AnalyticsMessage() {
    init {
        addPlatformEvent(FirebaseEvent("timeTracking_clockSave_succeeded"))
        addPlatformEvent(IterableEvent("timetracking_time_created"))
        putParameter("projectId", projectId)
        putParameter("trackedTimeId", trackedTimeId)
        putParameter("context", context)
    }
}
