package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when the user saves a pdf.
 * @param projectId The id of the project
 * @param context The context from which the event was initiated
 * @param fromTemplate Whether the created pdf came from a template
 * @param finalize Whether the pdf was finalized
 * @param overwrite Whether the pdf overwrote an existing pdf
 */
class PdfSaveEvent(
    projectId: String,
    context: String,
    fromTemplate: Boolean,
    finalize: Boolean,
    overwrite: Boolean,
) : AnalyticsMessage() {

    /**
     * The three flags are attached as Boolean values, one key each, so combinations such as a
     * template pdf overwriting an existing one are recorded.
     */
    init {
        addPlatformEvent(FirebaseEvent("pdf_save_succeeded"))
        addPlatformEvent(IterableEvent("templates_pdf_edit_created"))

        putParameter("projectId", projectId)
        putParameter("context", context)
        putParameter("fromTemplate", fromTemplate)
        putParameter("finalize", finalize)
        putParameter("overwrite", overwrite)
    }
}
