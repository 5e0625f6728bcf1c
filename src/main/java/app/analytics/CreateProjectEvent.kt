package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when a user creates a new project
 * @param projectId   Id of the project
 * @param type The type of project
 */
class CreateProjectEvent(
    projectId: String,
    type: String
) : AnalyticsMessage() {

    /**
     * Firebase and Iterable use separate names; projectId and type are attached under keys
     * matching the arguments.
     */
    init {
        addPlatformEvent(FirebaseEvent("add_project"))
        addPlatformEvent(IterableEvent("projects_project_created"))

        putParameter("projectId", projectId)
        putParameter("type", type)
    }
}
