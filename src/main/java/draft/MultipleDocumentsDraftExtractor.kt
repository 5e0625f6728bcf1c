/*
 * Splits a snapping draft into one document per page, each with its own random UUID and a page
 * count of 1. Page order is kept, and the index in that order drives the number in each name. A
 * draft with no pages yields an empty list.
 */
package draft

import android.content.SharedPreferences
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.DocumentDraft
import io.gallero.sdk.entity.SnappingDraft
import java.util.UUID

/**
 * Each snapped page becomes a document of its own, numbered after the snapping draft's name.
 */
class MultipleDocumentsDraftExtractor(private val preferences: SharedPreferences) : DocumentDraftExtractor {

    override fun extract(snappingDraft: SnappingDraft): List<DocumentDraft> =
        snappingDraft.pages.mapIndexed { index, page ->
            val document = Document().apply {
                id = UUID.randomUUID().toString()
                // Names are numbered from 1. For example, "Scan" with 3 pages gives "Scan_1",
                // "Scan_2" and "Scan_3". With an empty name, each document is named after its own
                // UUID instead, without any number.
                name = if (snappingDraft.documentName.isEmpty()) id else "${snappingDraft.documentName}_${index + 1}"
                pagesCount = 1
            }
            DocumentDraft(document, listOf(page))
        }
}
