package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when the user added an arrow to an image.
 * @param projectId The id of the project
 * @param context The context from which the event was initiated
 */
class ArrowCreatedEvent(projectId: String, context: String) : AnalyticsMessage() {

    /**
     * Registers one event per platform under different names, then attaches projectId and context
     * exactly as given.
     */
    init {
        addPlatformEvent(FirebaseEvent("chatImage_addArrow_saved"))
        addPlatformEvent(IterableEvent("camera_imageoverview_arrow_created"))

        putParameter("projectId", projectId)
        putParameter("context", context)
    }
}
