package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when a user adds a comment to a task.
 * @param projectId The id of the project the comment was added to.
 */
class AddCommentEvent(
    projectId: String
) : AnalyticsMessage() {

    /**
     * Registers the event under a different name for each platform, then attaches the project id.
     */
    init {
        addPlatformEvent(FirebaseEvent("addCommentToTask"))
        addPlatformEvent(IterableEvent("tasks_comment_created"))

        putParameter("projectId", projectId)
    }
}
