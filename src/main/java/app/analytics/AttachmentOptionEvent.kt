package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when the user clicked on an option of the attachment bottom sheet
 * @param projectId The id of the project
 * @param option The option that was clicked
 */
class AttachmentOptionEvent(
    projectId: String, option: String
) : AnalyticsMessage() {

    /**
     * The clicked option is attached as given under the key option, next to projectId.
     */
    init {
        addPlatformEvent(FirebaseEvent("chat_assetFILE_click"))
        addPlatformEvent(IterableEvent("chat_attachment_option_opened"))

        putParameter("projectId", projectId)
        putParameter("option", option)
    }
}
