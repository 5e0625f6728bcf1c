package draft

import io.gallero.sdk.entity.DocumentDraft
import io.gallero.sdk.entity.SnappingDraft

/**
 * Turns snapped pages into the drafts of the documents to compose.
 */
interface DocumentDraftExtractor {
    fun extract(snappingDraft: SnappingDraft): List<DocumentDraft>
}
