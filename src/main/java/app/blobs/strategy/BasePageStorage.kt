/*
 * Resolves every per-page image path under one pages directory that subclasses supply, as
 * pagesDirectory/pageId/fileName. Each getter pairs a PageStorage.PageFileType base name with the
 * optional extension from PageStorageSettings, so all paths follow one naming rule. The pages
 * directory is looked up again on each access, so a subclass whose location or validity can change
 * affects every call, and one that throws makes any getter throw.
 */
package app.blobs.strategy

import io.gallero.sdk.process.ImageFilterType
import org.apache.commons.io.FileUtils
import java.io.File

abstract class BasePageStorage(private val pageStorageSettings: PageStorageSettings) : PageStorage {

    private val pagesFolder: File
        get() = getPagesDirectory()

    /**
     * Appends the extension only when the settings ask for it, so DOCUMENT_IMAGE with JPG gives
     * "document_image.jpg", otherwise "document_image".
     */
    private fun buildFileName(imageTypeName: String) =
            if (pageStorageSettings.addImageFileFormatExtension) imageTypeName + pageStorageSettings.imageFormat.formatExtension
            else imageTypeName

    override fun getOriginalFile(pageId: String): File = FileUtils.getFile(
            pagesFolder, pageId, buildFileName(PageStorage.PageFileType.ORIGINAL_IMAGE.fileName)
    )

    override fun getOriginalPreviewFile(pageId: String): File = FileUtils.getFile(
            pagesFolder, pageId, buildFileName(PageStorage.PageFileType.ORIGINAL_IMAGE_PREVIEW.fileName)
    )

    override fun getDocumentFile(pageId: String): File = FileUtils.getFile(
            pagesFolder, pageId, buildFileName(PageStorage.PageFileType.DOCUMENT_IMAGE.fileName)
    )

    override fun getDocumentPreviewFile(pageId: String): File = FileUtils.getFile(
            pagesFolder, pageId, buildFileName(PageStorage.PageFileType.DOCUMENT_IMAGE_PREVIEW.fileName)
    )

    override fun getUnfilteredDocumentFile(pageId: String): File = FileUtils.getFile(
            pagesFolder, pageId, buildFileName(PageStorage.PageFileType.UNFILTERED_DOCUMENT_IMAGE.fileName)
    )

    override fun getUnfilteredDocumentPreviewFile(pageId: String): File = FileUtils.getFile(
            pagesFolder, pageId, buildFileName(PageStorage.PageFileType.UNFILTERED_DOCUMENT_IMAGE_PREVIEW.fileName)
    )

    override fun getPageFolder(pageId: String): File = FileUtils.getFile(pagesFolder, pageId)

    /**
     * Each child name of the pages directory is taken as a page id, in the order File.list
     * returns, which is not sorted.
     */
    override fun getStoredPages(): List<String> = pagesFolder.list().toList()

    override fun getFilteredPreviewFile(pageId: String, filterType: ImageFilterType): File {
        // The prefix's own trailing underscore is the only separator before the filter name; the
        // extension rule then applies to the combined name.
        val fileName = PageStorage.PageFileType.FILTERED_PREVIEW.fileName + filterType.filterName
        return FileUtils.getFile(pagesFolder, pageId, buildFileName(fileName))
    }

    abstract override fun getPagesDirectory(): File
}
