package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when user saves text.
 * @param projectId The id of the project
 * @param context The context from which the event was initiated
 */
class TextSavedEvent(projectId: String, context: String) : AnalyticsMessage() {

    /**
     * Firebase and Iterable names differ; projectId and context are attached, the saved text is
     * not.
     */
    init {
        addPlatformEvent(FirebaseEvent("chatImage_addText_saved"))
        addPlatformEvent(IterableEvent("camera_imageoverview_text_created"))

        putParameter("projectId", projectId)
        putParameter("context", context)
    }
}
