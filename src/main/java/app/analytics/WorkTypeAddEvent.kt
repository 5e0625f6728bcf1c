package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when a work type within a time tracking is added
 * @param projectId The id of the project in which the work type was added
 */
class WorkTypeAddEvent(
    projectId: String,
): AnalyticsMessage() {

    /**
     * Only the project id is attached; the added work type itself is not identified.
     */
    init {
        addPlatformEvent(FirebaseEvent("timeTracking_workTypeAdd_succeeded"))
        addPlatformEvent(IterableEvent("timetracking_worktype_created"))

        putParameter("projectId", projectId)
    }
}
