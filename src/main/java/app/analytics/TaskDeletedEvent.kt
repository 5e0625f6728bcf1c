package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when a task is deleted.
 * @param projectId The id of the project this task belongs to.
 */
class TaskDeletedEvent(
    projectId: String
) : AnalyticsMessage() {

    /**
     * Both platforms share the same event name here; only projectId is attached.
     */
    init {
        addPlatformEvent(FirebaseEvent("tasks_task_deleted"))
        addPlatformEvent(IterableEvent("tasks_task_deleted"))

        putParameter("projectId", projectId)
    }
}
