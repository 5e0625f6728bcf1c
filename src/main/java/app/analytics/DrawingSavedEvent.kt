package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when the user saves a drawing.
 * @param projectId The id of the project
 * @param context The context from which the event was initiated
 */
class DrawingSavedEvent(projectId: String, context: String) : AnalyticsMessage() {

    /**
     * Firebase and Iterable names differ; projectId and context are attached under keys identical
     * to the argument names.
     */
    init {
        addPlatformEvent(FirebaseEvent("chatImage_addDrawing_saved"))
        addPlatformEvent(IterableEvent("camera_imageoverview_drawing_created"))

        putParameter("projectId",projectId)
        putParameter("context",context)
    }
}
