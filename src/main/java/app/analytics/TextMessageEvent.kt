package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when user sends a text message in a chat.
 * @param projectId The id of the project the text message is sent to.
 */
class TextMessageEvent(
    projectId: String
) : AnalyticsMessage() {

    /**
     * Only the project id is attached; the message text itself is not sent.
     */
    init {
        addPlatformEvent(FirebaseEvent("add_textmessage"))
        addPlatformEvent(IterableEvent("chat_text_created"))

        putParameter("projectId", projectId)
    }
}
