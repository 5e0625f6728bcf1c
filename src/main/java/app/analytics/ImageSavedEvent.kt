package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when the user saved the image to the chat.
 * @param projectId The id of the project
 * @param context The context from which the event was initiated
 */
class ImageSavedEvent(projectId: String, context: String) : AnalyticsMessage() {

    /**
     * Each platform gets its own event name; projectId and context are attached unchanged under
     * matching keys.
     */
    init {
        addPlatformEvent(FirebaseEvent("chatImage_save_succeeded"))
        addPlatformEvent(IterableEvent("camera_imageoverview_image_created"))

        putParameter("projectId", projectId)
        putParameter("context", context)
    }
}
