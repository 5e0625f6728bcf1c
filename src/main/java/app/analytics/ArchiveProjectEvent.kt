package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when the user archives a project
 * @param projectId The id of the project
 * @param type The type of the project
 */
class ArchiveProjectEvent(
    projectId: String,
    type: String
) : AnalyticsMessage() {

    /**
     * Firebase and Iterable names differ; projectId and type are stored under keys matching the
     * constructor arguments.
     */
    init {
        addPlatformEvent(FirebaseEvent("archive_project_or_folder"))
        addPlatformEvent(IterableEvent("projects_project_archived"))

        putParameter("projectId", projectId)
        putParameter("type", type)
    }
}
