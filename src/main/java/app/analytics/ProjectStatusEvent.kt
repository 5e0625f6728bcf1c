package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when a user changes project status.
 * @param projectId The id of the project.
 * @param isInitial Whether this is the initial status change.
 */
class ProjectStatusEvent(
    projectId: String, isInitial: Boolean
) : AnalyticsMessage() {

    /**
     * isInitial is attached as a Boolean, telling the initial status change apart from later ones.
     */
    init {
        addPlatformEvent(FirebaseEvent("projectStatus_change_filled"))
        addPlatformEvent(IterableEvent("projects_project_status_updated"))

        putParameter("projectId", projectId)
        putParameter("isInitial", isInitial)
    }
}
