package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when a work type within a time tracking is deleted
 * @param projectId The id of the project in which the work type was deleted
 */
class WorkTypeDeleteEvent(
    projectId: String,
): AnalyticsMessage() {

    /**
     * Only the project id is attached; which work type was deleted is not recorded.
     */
    init {
        addPlatformEvent(FirebaseEvent("timeTracking_workTypeDelete_succeeded"))
        addPlatformEvent(IterableEvent("timetracking_worktype_deleted"))

        putParameter("projectId", projectId)
    }
}
