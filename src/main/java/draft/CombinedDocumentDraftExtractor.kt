/*
 * Gathers every page of a snapping draft into one new document with a fresh random UUID, whose
 * page count equals the number of pages. The result is a list with exactly one draft, even when
 * the snapping draft has no pages.
 */
package draft

import android.content.SharedPreferences
import app.blobs.strategy.DocumentStoreStrategy
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.DocumentDraft
import io.gallero.sdk.entity.SnappingDraft
import java.util.UUID

/**
 * All snapped pages go into one document named after the snapping draft.
 */
class CombinedDocumentDraftExtractor(
    private val documentStoreStrategy: DocumentStoreStrategy,
    private val preferences: SharedPreferences
) : DocumentDraftExtractor {

    override fun extract(snappingDraft: SnappingDraft): List<DocumentDraft> {
        val document = Document().apply {
            id = UUID.randomUUID().toString()
            // The document falls back to its own id as its name when the draft's name is empty.
            // For example, a draft named "Receipts" with 4 pages gives one document "Receipts"
            // with pagesCount 4.
            name = snappingDraft.documentName.ifEmpty { id }
            pagesCount = snappingDraft.pages.size
        }
        return listOf(DocumentDraft(document, snappingDraft.pages))
    }
}
