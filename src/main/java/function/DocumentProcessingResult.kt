package function

import io.gallero.sdk.entity.Document
import io.gallero.sdk.persistence.Page
import java.io.File

/**
 * Processing result entry.
 */
data class DocumentProcessingResult(
    val document: Document,
    val pages: List<Page>,
    val documentFile: File
)
