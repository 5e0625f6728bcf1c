package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when the user moved a file
 * @param projectId The id of the project
 * @param type Defines what was moved
 */
class MoveFileEvent(projectId: String, type: String) : AnalyticsMessage() {

    /**
     * The type argument describes what was moved and is attached under the key type.
     */
    init {
        addPlatformEvent(FirebaseEvent("files_moveData_succeeded"))
        addPlatformEvent(IterableEvent("files_file_moved"))

        putParameter("projectId", projectId)
        putParameter("type", type)
    }
}
