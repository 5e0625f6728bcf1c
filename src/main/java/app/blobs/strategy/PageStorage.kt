/*
 * Contract for resolving a page's image files by page id; the implementations here put each page
 * in its own folder inside getPagesDirectory().
 */
package app.blobs.strategy

import io.gallero.sdk.process.ImageFilterType
import java.io.File

interface PageStorage {
    /**
     * Values are base names without extension. FILTERED_PREVIEW is a prefix whose trailing
     * underscore joins it to a filter name.
     */
    enum class PageFileType(val fileName: String) {
        ORIGINAL_IMAGE("original_image"),
        ORIGINAL_IMAGE_PREVIEW("original_image_preview"),
        DOCUMENT_IMAGE("document_image"),
        DOCUMENT_IMAGE_PREVIEW("document_image_preview"),
        UNFILTERED_DOCUMENT_IMAGE("unfiltered_document_image"),
        UNFILTERED_DOCUMENT_IMAGE_PREVIEW("unfiltered_document_image_preview"),
        FILTERED_PREVIEW("filtered_preview_")
    }

    fun getOriginalFile(pageId: String): File
    fun getOriginalPreviewFile(pageId: String): File
    fun getDocumentFile(pageId: String): File
    fun getDocumentPreviewFile(pageId: String): File
    fun getUnfilteredDocumentFile(pageId: String): File
    fun getUnfilteredDocumentPreviewFile(pageId: String): File
    fun getPageFolder(pageId: String): File
    fun getPagesDirectory(): File
    fun getStoredPages(): List<String>
    fun getFilteredPreviewFile(pageId: String, filterType: ImageFilterType): File
}
