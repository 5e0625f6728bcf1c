package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when the user opens the attachment selection in a chat
 * @param projectId The id of the project
 */
class AssetButtonEvent(
    projectId: String
) : AnalyticsMessage() {

    /**
     * Each platform receives its own event name; projectId is the only parameter attached.
     */
    init {
        addPlatformEvent(FirebaseEvent("chat_assetButton_click"))
        addPlatformEvent(IterableEvent("chat_attachment_selection_opened"))

        putParameter("projectId", projectId)
    }
}
