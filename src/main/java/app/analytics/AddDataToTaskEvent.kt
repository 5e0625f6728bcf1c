package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when a user adds data to a task.
 * @param projectId The id of the project the task belongs to.
 * @param mimeType The MIME type of the data that was added to the task
 * @param source The source of the data
 */
class AddDataToTaskEvent(
    projectId: String,
    mimeType: String,
    source: String
) : AnalyticsMessage() {

    /**
     * Firebase and Iterable each get their own event name; the three parameters below are keyed by
     * their argument names.
     */
    init {
        addPlatformEvent(FirebaseEvent("addDataToTask"))
        addPlatformEvent(IterableEvent("tasks_file_created"))

        putParameter("projectId", projectId)
        putParameter("mimeType", mimeType)
        putParameter("source", source)
    }
}
