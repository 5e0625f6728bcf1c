package cleanup

import app.blobs.strategy.DocumentStoreStrategy
import app.blobs.strategy.PageProcessor
import io.gallero.sdk.entity.Document
import io.gallero.sdk.persistence.Page

/**
 * Removes files the scanner no longer needs: page images and what composing a document leaves
 * beside the document file.
 */
class PageCleaner(
    private val documentStoreStrategy: DocumentStoreStrategy,
    private val pageProcessor: PageProcessor
) {

    fun clean(document: Document) {
        val documentFile = documentStoreStrategy.getDocumentFile(document.id, document.name)
        documentStoreStrategy.getDocumentDirectory(document.id).listFiles()
            ?.filter { it != documentFile && it != documentStoreStrategy.getThumbnailFile(document.id) }
            ?.forEach { it.deleteRecursively() }
    }

    fun cleanDraftPage(page: Page) = pageProcessor.deleteDraft(page)

    fun cleanPage(page: Page) = pageProcessor.deletePage(page)
}
