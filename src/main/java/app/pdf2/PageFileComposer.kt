/*
 * Composes a single-page document by copying one image file into the file the store strategy
 * returns for the document's id and name. Page inputs copy the page's processed image, or its
 * original when the processed file does not exist; URI inputs copy the file at the first URI's
 * path. Inputs holding any count other than one are rejected before anything is copied.
 */
package app.pdf2

import app.blobs.strategy.DocumentStoreStrategy
import app.blobs.strategy.PageImageProvider
import io.gallero.sdk.entity.Document
import io.gallero.sdk.persistence.Page
import logging.LoggerFactory
import org.apache.commons.io.FileUtils
import java.io.File
import java.io.IOException

class PageFileComposer(
    private val documentStoreStrategy: DocumentStoreStrategy,
    private val pageFileStorage: PageImageProvider
) : DocumentComposer {

    private val logger = LoggerFactory.getLogger()

    // Stores the processed page image, falling back to the original when there is none
    @Throws(IOException::class)
    private fun composePage(document: Document, page: Page) {
        val docFile = File(pageFileStorage.getPageUri(page.pageId, PageImageProvider.PageImageType.DOCUMENT).path)
        val origFile = File(pageFileStorage.getPageUri(page.pageId, PageImageProvider.PageImageType.ORIGINAL).path)
        val fileToStore = if (docFile.exists()) docFile else origFile
        FileUtils.copyFile(fileToStore, documentStoreStrategy.documentFile(document.id, document.name))
    }

    @Throws(IOException::class)
    override fun composeDocument(document: Document, input: ComposerInput, composerConfig: ComposerConfig) {
        // require throws IllegalArgumentException, not the declared IOException, so a two-page
        // input fails with a different exception type.
        require(input.size == 1) { "Composer can only take 1 page" }
        when (input) {
            is PdfRendererPagesInput -> {
                composePage(document, input.pages[0])
            }
            is PdfRendererUriInput -> {
                val targetFile = documentStoreStrategy.documentFile(document.id, document.name)
                val photoPath = input.uris[0].path
                // A URI with no path is skipped without error, leaving the target file unwritten.
                if (photoPath != null) {
                    val photoFile = File(photoPath)
                    FileUtils.copyFile(photoFile, targetFile)
                }
            }
        }
    }
}
