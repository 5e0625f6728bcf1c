package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when the user clicked on more-button in the image toolbar.
 * @param projectId The id of the project
 * @param context The context from which the event was initiated
 */
class MoreClickEvent(
    projectId: String,
    context: String
) : AnalyticsMessage() {

    /**
     * One event per platform under different names; projectId and context are attached exactly as
     * passed by the caller.
     */
    init {
        addPlatformEvent(FirebaseEvent("chatImage_more_click"))
        addPlatformEvent(IterableEvent("camera_imageoverview_more_selected"))

        putParameter("projectId",projectId)
        putParameter("context",context)
    }
}
