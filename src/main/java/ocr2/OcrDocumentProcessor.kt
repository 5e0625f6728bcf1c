/*
 * Runs OCR over a document's pages when the OCR feature is licensed, and stores the recognized
 * text on the document itself. composeDocument checks the license and collects the languages that
 * have OCR blobs, then calls performOcr, which calls startOcr, which calls renderPages. In
 * renderPages a recognizer walks the pages, and its detectedText after the last page becomes the
 * result. applyOcrResult then marks the document done. An IOException anywhere in that chain hands
 * the same document to the simple composer instead.
 */
package ocr2

import android.os.SystemClock
import app.blobs.BlobManager
import app.pdf2.ComposerConfig
import app.pdf2.ComposerInput
import app.pdf2.DocumentComposer
import app.pdf2.PdfRendererPagesInput
import app.pdf2.PdfDocumentComposer
import app.pdf2.PdfRendererUriInput
import io.gallero.sap.ValdeTo
import io.gallero.sdk.entity.Document
import io.gallero.sdk.exceptions.ocr.OcrBlobException
import io.gallero.sdk.util.log.Logger
import java.io.IOException
import license.SdkFeature
import logging.LoggerFactory
import app.blobs.model.JobStatus
import app.blobs.model.OcrLanguage
import ocr.OcrPagesInput
import ocr.OcrPdfRenderer
import ocr.OcrSettings
import ocr.OcrUrisInput

/**
 * As a DocumentComposer it returns nothing; all output is written into the passed Document.
 */
class OcrDocumentProcessor(
    private val blobManager: BlobManager,
    private val pdfRenderer: OcrPdfRenderer,
    private val simpleComposer: PdfDocumentComposer,
    private val valdeTo: ValdeTo,
    private val ocrSettings: OcrSettings
) : DocumentComposer {
    private val logger: Logger = LoggerFactory.getLogger()

    /**
     * Performs OCR for document pages specified by [PdfRendererPagesInput] or [PdfRendererUriInput]
     */
    @Throws(IOException::class)
    private fun performOcr(document: Document, input: ComposerInput, allLanguagesWithBlobs: Set<OcrLanguage>): String {
        val fullOcrText = startOcr(document, input, allLanguagesWithBlobs)
        return fullOcrText
    }

    private fun logDocumentLanguage(document: Document) {
        if (document.language != null) {
            logger.logMessage("OCR", "Document language assigned: ${document.language?.ocrBlobLanguageTag}")
        }
    }

    /**
     * Log the elapsed time for this OCR task
     */
    private fun logElapsedTime(document: Document, startTime: Long) {
        // The time is logged only when a language is set, the same condition logDocumentLanguage
        // uses. For example, a start of 1000 ms and a current time of 3500 ms logs 2.5 sec.
        if (document.language == null) return
        val millis = SystemClock.elapsedRealtime() - startTime
        logger.logMessage("OCR", "Ocr total: ${millis / 1000f} sec")
    }

    /**
     * Assigns the OCR result to the corresponding [Document] instance
     */
    private fun applyOcrResult(document: Document, fullOcrResult: String) {
        // Status and text are both set before logging, so a logging failure cannot leave the text
        // unset.
        document.ocrStatus = JobStatus.DONE
        document.ocrText = fullOcrResult
        logDocumentLanguage(document)
    }

    /**
     * Renders the input pages, runs OCR on them
     * and returns the detected text
     */
    @Throws(IOException::class)
    private fun renderPages(document: Document, input: ComposerInput, allLanguagesWithBlobs: Set<OcrLanguage>): String {
        // The when has no else branch, so these two cases cover every ComposerInput the compiler
        // accepts.
        val ocrInput = when (input) {
            is PdfRendererPagesInput -> OcrPagesInput(input.pages)
            is PdfRendererUriInput -> OcrUrisInput(input.uris, input.inputEncrypted)
        }
        val recognizer = pdfRenderer.createRecognizer(document, ocrInput, allLanguagesWithBlobs, ocrSettings)
        try {
            // processNextPage returning false ends the loop. The loop body only logs, and the
            // value read after the last page is what gets returned.
            while (recognizer.processNextPage()) {
                val pageOcr = recognizer.detectedText
                logger.logMessage("OCR", "Page rendered: $pageOcr")
            }
            return recognizer.detectedText
        } finally {
            // Recycling in finally also runs when a page throws, before the exception reaches the
            // fallback in composeDocument.
            recognizer.recycle()
        }
    }

    /**
     * Logs the languages used and runs OCR on the input
     */
    @Throws(IOException::class)
    private fun startOcr(document: Document, input: ComposerInput, allLanguagesWithBlobs: Set<OcrLanguage>): String {
        logger.logMessage("OCR", "Starting OCR with languages: $allLanguagesWithBlobs")
        return renderPages(document, input, allLanguagesWithBlobs)
    }

    override fun composeDocument(document: Document, input: ComposerInput, config: ComposerConfig) {
        // Without a license it returns silently: the document is left untouched and no fallback
        // composer runs.
        if (valdeTo.checkLicenseStatus(SdkFeature.OCR).not()) return

        try {
            // elapsedRealtime is monotonic, so the measured duration is unaffected by changes to
            // the wall clock.
            val taskStartTime = SystemClock.elapsedRealtime()
            val allLanguagesWithBlobs = blobManager.getAllLanguagesWithAvailableOcrBlobs()
            if (allLanguagesWithBlobs.isEmpty()) {
                logger.logMessage("OCR", "OCR languages blobs are not available - abort OCR")
                // This exception is thrown inside the try, but the catch below handles only
                // IOException.
                throw OcrBlobException("OCR languages blobs are not available")
            }
            val result = performOcr(document = document, input = input, allLanguagesWithBlobs = allLanguagesWithBlobs)
            applyOcrResult(document, result)
            logElapsedTime(document, taskStartTime)
        } catch (e: IOException) {
            // The fallback receives the same document and input but not the config.
            simpleComposer.composeDocument(document, input) // OCR failed, fall back to the simple composer
        }
    }
}
