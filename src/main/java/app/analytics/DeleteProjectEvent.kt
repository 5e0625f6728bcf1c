package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when a project is deleted.
 * @param projectId Id of the deleted project
 * @param type the type of project
 */
class DeleteProjectEvent(
    projectId: String,
    type: String
) : AnalyticsMessage() {

    /**
     * Separate names for Firebase and Iterable; the deleted project's id and its type are
     * attached.
     */
    init {
        addPlatformEvent(FirebaseEvent("delete_project_or_folder"))
        addPlatformEvent(IterableEvent("projects_project_deleted"))

        putParameter("projectId", projectId)
        putParameter("type", type)
    }
}
