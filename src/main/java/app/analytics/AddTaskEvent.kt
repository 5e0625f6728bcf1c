package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when a task is added.
 * @param projectId The id of the project this task belongs to.
 */
class AddTaskEvent(
    projectId: String
) : AnalyticsMessage() {

    /**
     * Firebase and Iterable use different event names for the same task creation.
     */
    init {
        addPlatformEvent(FirebaseEvent("add_task"))
        addPlatformEvent(IterableEvent("tasks_task_created"))

        putParameter("projectId", projectId)
    }
}
