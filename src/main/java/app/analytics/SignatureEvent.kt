package app.analytics

import analytics.AnalyticsMessage
import analytics.FirebaseEvent
import analytics.IterableEvent

/**
 * This event is sent when user add signature to the pdf.
 * @param projectId The id of the project
 */
class SignatureEvent(
    projectId: String,
) : AnalyticsMessage() {

    /**
     * Each platform gets a separate event name; only the project id is attached.
     */
    init {
        addPlatformEvent(FirebaseEvent("pdf_addSignature_saved"))
        addPlatformEvent(IterableEvent("templates_pdf_signature_created"))

        putParameter("projectId", projectId)
    }
}
