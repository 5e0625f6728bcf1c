package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when the user closes the pdf screen without saving.
 * @param projectId The id of the project
 * @param context The context from which the event was initiated
 * @param wasEdited Whether the pdf was edited anyway
 */
class PdfEditClosedEvent(
    projectId: String,
    context: String,
    wasEdited: Boolean,
) : AnalyticsMessage() {

    /**
     * wasEdited is attached as a Boolean, not a string, and may be true even though the screen
     * closed without saving.
     */
    init {
        addPlatformEvent(FirebaseEvent("pdf_screen_aborted"))
        addPlatformEvent(IterableEvent("templates_pdf_edit_closed"))

        putParameter("projectId", projectId)
        putParameter("context", context)
        putParameter("wasEdited", wasEdited)
    }
}
