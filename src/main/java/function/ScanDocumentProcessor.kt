/*
 * Turns a draft into a composed document. It first clears the document's stored files, then picks
 * a composer for the document and composes the draft's pages at the draft's page size. It then
 * passes the document to the injected consumer and returns the document with its pages and its
 * resolved file.
 */
package function

import app.blobs.strategy.DocumentStoreStrategy
import app.pdf2.ComposerSelector
import app.pdf2.PdfRendererPagesInput
import app.pdf2.PdfPageSizeConfig
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.DocumentDraft
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.process.PDFPageSize
import io.gallero.sdk.util.log.Logger
import logging.LoggerFactory
import java.io.IOException

class ScanDocumentProcessor(
    private val documentStoreStrategy: DocumentStoreStrategy,
    private val composerFactory: ComposerSelector,
    private val documentProcessorMonitor: ThrowingConsumer<Document>,
) : DocumentProcessor {

    private val logger: Logger = LoggerFactory.getLogger()

    @Throws(IOException::class)
    private fun composeDocument(document: Document, pages: List<Page>, pdfSize: PDFPageSize) {
        documentStoreStrategy.clearDocumentFiles(document.id);
        val composer = composerFactory.composerForDocument(document)
        logger.logMessage("Processing", "(" + document.name + ") Using composer: " + composer.javaClass.getSimpleName())
        composer.composeDocument(document, PdfRendererPagesInput(pages), PdfPageSizeConfig(pdfSize))
    }

    @Throws(IOException::class)
    override fun process(documentDraft: DocumentDraft): DocumentProcessingResult {
        val document: Document = documentDraft.document
        composeDocument(document, documentDraft.pages, documentDraft.pageSize)
        // Runs only after composing, so the consumer sees the freshly written output; any
        // IOException it throws propagates and no result is returned.
        documentProcessorMonitor.accept(document)

        val pages = documentDraft.pages
        val documentFile = documentStoreStrategy.getDocumentFile(document.id, document.name)
        return DocumentProcessingResult(document, pages, documentFile)
    }
}
