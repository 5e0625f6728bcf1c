/*
 * Gathers the collaborators used for OCR into one constructor-built holder: the PDF renderer and
 * binarizer, the document, blob and page image stores, the PDF composer, file storage and OCR
 * settings. All are private, and the class has no behavior of its own.
 */
package ocr

import app.blobs.strategy.BlobFileStorage
import app.blobs.strategy.DocumentStoreStrategy
import app.blobs.strategy.PageImageProvider
import app.pdf2.PdfDocumentComposer
import file.storage.FileStorage
import io.gallero.sap.ValdeTo

class OcrComponents(
        private val valdeTo: ValdeTo,
        private val pdfRenderer: OcrPdfRenderer,
        private val documentStoreStrategy: DocumentStoreStrategy,
        private val simpleComposer: PdfDocumentComposer,
        private val blobStoreStrategy: BlobFileStorage,
        private val pageFileStorage: PageImageProvider,
        private val fileIOProcessor: FileStorage,
        private val ocrSettings: OcrSettings,
        private val bitmapBinarizer: OcrPdfRenderer.BitmapBinarizer
)
