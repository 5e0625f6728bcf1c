package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when user saves a rotation of an image.
 * @param projectId The id of the project
 * @param context The context from which the event was initiated
 */
class RotateSavedEvent(
    projectId: String,
    context: String
) : AnalyticsMessage() {

    /**
     * Separate names for each platform; projectId and context are attached under keys matching the
     * constructor arguments.
     */
    init {
        addPlatformEvent(FirebaseEvent("chatImage_rotate_saved"))
        addPlatformEvent(IterableEvent("camera_imageoverview_rotation_created"))

        putParameter("projectId", projectId)
        putParameter("context", context)
    }
}
