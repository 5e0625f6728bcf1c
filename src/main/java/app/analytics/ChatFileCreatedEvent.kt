package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when a user adds an attachment to a chat
 * @param projectId The id of the project
 * @param mimeType The type of the file
 * @param source The source from where the file was added
 */
class ChatFileCreatedEvent(
    projectId: String,
    mimeType: String,
    source: String
) : AnalyticsMessage() {

    /**
     * Both platforms use the same event name here, unlike most events; mimeType and source are
     * attached as plain strings.
     */
    init {
        addPlatformEvent(FirebaseEvent("chat_file_created"))
        addPlatformEvent(IterableEvent("chat_file_created"))

        putParameter("projectId",projectId)
        putParameter("mimeType",mimeType)
        putParameter("source",source)
    }

}
