package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when user deletes an image.
 * @param projectId The id of the project
 * @param context The context from which the event was initiated
 */
class ImageDeletedEvent(
    projectId: String,
    context: String
) : AnalyticsMessage() {

    /**
     * Separate event names per platform; projectId and context are attached exactly as passed in.
     */
    init {
        addPlatformEvent(FirebaseEvent("chatImage_trash_deleted"))
        addPlatformEvent(IterableEvent("camera_imageoverview_image_deleted"))

        putParameter("projectId", projectId)
        putParameter("context", context)
    }
}
