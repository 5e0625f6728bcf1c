/*
 * Wraps a draft's document and pages unchanged into a processing result whose file is the
 * filesystem root, so nothing is processed or stored.
 */
package app.di2

import function.DocumentProcessingResult
import function.DocumentProcessor
import io.gallero.sdk.entity.DocumentDraft
import java.io.File

class FallbackDraftConverter : DocumentProcessor {

    override fun process(documentDraft: DocumentDraft): DocumentProcessingResult =
        DocumentProcessingResult(
            documentDraft.document,
            documentDraft.pages,
            File("/")
        )
}
