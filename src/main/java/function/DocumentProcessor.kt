/*
 * Turns a DocumentDraft into a DocumentProcessingResult, possibly throwing IOException.
 */
package function

import io.gallero.sdk.entity.DocumentDraft
import java.io.IOException

/**
 * Processor entry per document.
 */
interface DocumentProcessor {
    @Throws(IOException::class)
    fun process(documentDraft: DocumentDraft): DocumentProcessingResult
}
