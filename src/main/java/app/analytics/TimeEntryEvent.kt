package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when a time entry is added.
 * @param projectId The id of the project.
 */
class TimeEntryEvent(projectId: String) : AnalyticsMessage() {

    /**
     * Only the project id is attached; no details of the time entry are sent.
     */
    init {
        addPlatformEvent(FirebaseEvent("add_timeentry_task"))
        addPlatformEvent(IterableEvent("tasks_time_created"))

        putParameter("projectId", projectId)
    }
}
