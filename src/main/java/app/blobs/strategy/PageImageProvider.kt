/*
 * Gives access to page images by page id and PageImageType, mapping each type to the full-size or
 * preview file that PageStorage resolves. Reads go through FileStorage.readBitmap, while writes
 * and page creation go through PageProcessor, so both directions use the same paths. The Uri
 * getters only build file Uris from those paths and do not touch disk. Filtered previews are
 * handled apart from the three image types.
 */
package app.blobs.strategy

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import file.storage.FileStorage
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.process.ImageFilterType

class PageImageProvider(
        private val pageStorageProcessor: PageProcessor,
        private val pageStorage: PageStorage,
        private val fileIOProcessor: FileStorage
) {

    /**
     * Returns only the new page's id; the Page object itself is dropped.
     */
    fun createPageId(image: Bitmap): String {
        val configuration = PageProcessor.Configuration.defaultConfiguration()
        val page = processImage(image, configuration)
        return page.pageId
    }

    private fun processImage(image: Bitmap, configuration: PageProcessor.Configuration): Page {
        return pageStorageProcessor.createPage(image, configuration)
    }

    /**
     * Selects which of the three stored images a call targets; each type maps to one full-size and
     * one preview file.
     */
    enum class PageImageType {
        ORIGINAL,
        DOCUMENT,
        UNFILTERED_DOCUMENT,
    }

    /**
     * Options, null by default, pass to readBitmap unchanged, and the nullable result is
     * readBitmap's own.
     */
    fun getPageBitmap(pageId: String, type: PageImageType, options: BitmapFactory.Options? = null): Bitmap? {
        return when (type) {
            PageImageType.ORIGINAL -> fileIOProcessor.readBitmap(pageStorage.getOriginalFile(pageId), options)
            PageImageType.DOCUMENT -> fileIOProcessor.readBitmap(pageStorage.getDocumentFile(pageId), options)
            PageImageType.UNFILTERED_DOCUMENT -> fileIOProcessor.readBitmap(pageStorage.getUnfilteredDocumentFile(pageId), options)
        }
    }

    /**
     * Builds the Uri without checking that the file exists, so it can point to an image that is
     * not there.
     */
    fun getPageUri(pageId: String, type: PageImageType): Uri {
        return when (type) {
            PageImageType.ORIGINAL -> Uri.fromFile(pageStorage.getOriginalFile(pageId))
            PageImageType.DOCUMENT -> Uri.fromFile(pageStorage.getDocumentFile(pageId))
            PageImageType.UNFILTERED_DOCUMENT -> Uri.fromFile(pageStorage.getUnfilteredDocumentFile(pageId))
        }
    }

    fun getPagePreviewBitmap(pageId: String, type: PageImageType, options: BitmapFactory.Options? = null): Bitmap? {
        return when (type) {
            PageImageType.ORIGINAL -> fileIOProcessor.readBitmap(pageStorage.getOriginalPreviewFile(pageId), options)
            PageImageType.DOCUMENT -> fileIOProcessor.readBitmap(pageStorage.getDocumentPreviewFile(pageId), options)
            PageImageType.UNFILTERED_DOCUMENT -> fileIOProcessor.readBitmap(pageStorage.getUnfilteredDocumentPreviewFile(pageId), options)
        }
    }

    fun getStoredPages(): List<String> = pageStorage.getStoredPages()

    fun getPagePreviewUri(pageId: String, type: PageImageType): Uri {
        return when (type) {
            PageImageType.ORIGINAL -> Uri.fromFile(pageStorage.getOriginalPreviewFile(pageId))
            PageImageType.DOCUMENT -> Uri.fromFile(pageStorage.getDocumentPreviewFile(pageId))
            PageImageType.UNFILTERED_DOCUMENT -> Uri.fromFile(pageStorage.getUnfilteredDocumentPreviewFile(pageId))
        }
    }

    /**
     * Tries every ImageFilterType and deletes only previews that exist; the result of delete() is
     * ignored, so a failed deletion goes unreported.
     */
    fun deleteFilteredPreviews(pageId: String) {
        ImageFilterType.values().forEach { filterType ->
            val previewFile = pageStorage.getFilteredPreviewFile(pageId, filterType)
            if (previewFile.exists()) {
                previewFile.delete()
            }
        }
    }

    /**
     * Overwrites the full image and its preview for one type with the same bitmap; filtered
     * previews are left as they are, see deleteFilteredPreviews.
     */
    fun updatePage(image: Bitmap, existingPageId: String, type: PageImageType) {
        val imageFile = when (type) {
            PageImageType.ORIGINAL -> pageStorage.getOriginalFile(existingPageId)
            PageImageType.DOCUMENT -> pageStorage.getDocumentFile(existingPageId)
            PageImageType.UNFILTERED_DOCUMENT -> pageStorage.getUnfilteredDocumentFile(existingPageId)
        }

        val previewFile = when (type) {
            PageImageType.ORIGINAL -> pageStorage.getOriginalPreviewFile(existingPageId)
            PageImageType.DOCUMENT -> pageStorage.getDocumentPreviewFile(existingPageId)
            PageImageType.UNFILTERED_DOCUMENT -> pageStorage.getUnfilteredDocumentPreviewFile(existingPageId)
        }

        // The image is written before its preview, so if saveBitmap throws, the preview keeps its
        // old content.
        pageStorageProcessor.saveBitmap(imageFile, image)
        pageStorageProcessor.savePreview(previewFile, image)
    }
}
