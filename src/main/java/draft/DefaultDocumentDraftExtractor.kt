package draft

import io.gallero.sdk.entity.DocumentDraft
import io.gallero.sdk.entity.SnappingDraft

/**
 * The extractor used when none is configured: all pages into one document.
 */
class DefaultDocumentDraftExtractor(
    private val combinedDocumentDraftExtractor: CombinedDocumentDraftExtractor,
    private val multipleDocumentsDraftExtractor: MultipleDocumentsDraftExtractor
) : DocumentDraftExtractor {

    override fun extract(snappingDraft: SnappingDraft): List<DocumentDraft> =
        combinedDocumentDraftExtractor.extract(snappingDraft)
}
