package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when an annotation is saved.
 * @param projectId The id of the project
 */
class AnnotationEvent(
    projectId: String
) : AnalyticsMessage() {

    /**
     * One event per platform, each under its own name; only the project id is attached.
     */
    init {
        addPlatformEvent(FirebaseEvent("pdf_addAnnotation_saved"))
        addPlatformEvent(IterableEvent("templates_pdf_annotation_created"))

        putParameter("projectId", projectId)
    }
}
