package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when the user closes the image overview screen without saving.
 * @param projectId The id of the project
 * @param context The context from which the event was initiated
 */
class ImageEditAbortedEvent(
    projectId: String,
    context: String,
) : AnalyticsMessage() {

    /**
     * Registers a distinct name per platform; projectId and context are attached, and nothing
     * records whether edits were made.
     */
    init {
        addPlatformEvent(FirebaseEvent("chatImage_edit_aborted"))
        addPlatformEvent(IterableEvent("camera_imageoverview_closed"))

        putParameter("projectId", projectId)
        putParameter("context", context)
    }
}
