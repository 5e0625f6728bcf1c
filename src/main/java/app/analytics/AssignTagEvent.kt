package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when a tag is added in a chat
 * @param projectId the id of the project
 */
class AssignTagEvent(projectId: String, type: String) : AnalyticsMessage() {

    /**
     * Besides projectId, the type argument is also attached, under the key type.
     */
    init {
        addPlatformEvent(FirebaseEvent("assign_tag"))
        addPlatformEvent(IterableEvent("chat_tag_added"))

        putParameter("projectId", projectId)
        putParameter("type", type)
    }
}
