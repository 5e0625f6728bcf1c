package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when the user unarchives an archived project
 * @param projectId The id of the project
 * @param type The type of the project
 */
class UnarchiveProjectEvent(
    projectId: String, type: String
) : AnalyticsMessage() {

    /**
     * Firebase and Iterable names differ; projectId and type are attached, the same keys
     * ArchiveProjectEvent uses.
     */
    init {
        addPlatformEvent(FirebaseEvent("unarchive_project"))
        addPlatformEvent(IterableEvent("projects_project_unarchived"))

        putParameter("projectId", projectId)
        putParameter("type", type)
    }
}
