/*
 * Runs Tesseract OCR page by page over an OcrInput, building a searchable PDF and, for each page,
 * its text and its paragraph, line and word boxes. createRecognizer returns a PdfRecognizer, whose
 * init creates the document directory and resolves the output file, then starts a TessBaseAPI and
 * a TessPdfRenderer. Callers call processNextPage repeatedly. The first call begins the PDF, each
 * call adds one page and replaces the detected results with that page's, and the call for the last
 * page ends the PDF. When encryption is on, that last call also writes the buffered PDF through
 * FileStorage. recycle releases the engine, the renderer and the composer cache once paging is
 * done.
 */
package ocr

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.text.TextUtils
import app.blobs.model.OcrLanguage
import app.blobs.strategy.BlobFileStorage
import app.blobs.strategy.DocumentStoreStrategy
import app.blobs.strategy.PageImageProvider
import app.pdf2.ComposerCache
import com.googlecode.leptonica.android.Pix
import com.googlecode.leptonica.android.ReadFile
import com.googlecode.tesseract.android.ResultIterator
import com.googlecode.tesseract.android.TessBaseAPI
import com.googlecode.tesseract.android.TessPdfRenderer
import file.storage.FileStorage
import io.gallero.sdk.entity.Document
import io.gallero.sdk.exceptions.imageprocessing.BitmapAccessException
import io.gallero.sdk.persistence.Page
import java.io.File
import java.io.IOException
import java.util.UUID
import ocr.result.DetectedBlock

class OcrPdfRenderer(private val documentStoreStrategy: DocumentStoreStrategy,
                     private val pageFileStorage: PageImageProvider,
                     private val blobStoreStrategy: BlobFileStorage,
                     private val bitmapBinarizer: BitmapBinarizer,
                     private val fileIOProcessor: FileStorage,
                     private val composerCache: ComposerCache) {

    /**
     * Each call opens a new Tesseract engine and PDF renderer, so every recognizer returned here
     * needs its own recycle call.
     */
    @Throws(IOException::class)
    fun createRecognizer(document: Document,
                         ocrInput: OcrInput,
                         languages: Collection<OcrLanguage>,
                         ocrSettings: OcrSettings): Recognizer {
        return PdfRecognizer(document, ocrInput, languages, ocrSettings)
    }

    companion object

    /**
     * The detected values describe only the page handled by the latest processNextPage call,
     * because every call starts by resetting them.
     */
    interface Recognizer {
        val detectedLines: List<DetectedBlock>
        val detectedParagraphs: List<DetectedBlock>
        val detectedText: String
        val detectedWords: List<DetectedBlock>
        val lastProcessedPosition: Int

        @Throws(IOException::class)
        fun processNextPage(): Boolean

        fun recycle()
    }

    interface BitmapBinarizer {
        fun binarize(bitmap: Bitmap, recycle: Boolean): Bitmap
    }

    inner class PdfRecognizer(document: Document,
                              private val ocrInput: OcrInput,
                              languages: Collection<OcrLanguage>,
                              private val ocrSettings: OcrSettings) : Recognizer {

        /**
         * Index of the next page to process. It is raised only after a page is handled, so it also
         * counts the finished pages.
         */
        private var position = 0

        /**
         * resetState replaces these lists rather than clearing them, so a list obtained earlier
         * through a detected getter keeps that page's blocks.
         */
        private var paragraphs: MutableList<DetectedBlock> = mutableListOf()
        private var lines: MutableList<DetectedBlock> = mutableListOf()
        private var words: MutableList<DetectedBlock> = mutableListOf()
        private var detectedTextBuilder = StringBuilder()

        private val outputFile: File
        private val tessBaseAPI: TessBaseAPI
        private val tessPdfRenderer: TessPdfRenderer

        /**
         * The directory is created before the output file is resolved, so that the renderer, or
         * the final writeBytes, has a place to write.
         */
        init {
            documentStoreStrategy.getDocumentDirectory(document.id).mkdirs()
            outputFile = documentStoreStrategy.getDocumentFile(document.id, document.name)
            tessBaseAPI = createTessBaseAPI(OcrLanguage.toOcrBlobLanguageTags(languages))

            // With encryption the PDF is kept in memory and written through the file processor at the end
            tessPdfRenderer = if (fileIOProcessor.useEncryption) {
                TessPdfRenderer(tessBaseAPI)
            } else {
                // Tesseract's PDF renderer takes an output base name and adds the extension
                // itself, so for example /docs/a.pdf is passed as /docs/a.
                TessPdfRenderer(tessBaseAPI, org.apache.commons.io.FilenameUtils.removeExtension(outputFile.path))
            }
        }

        private fun createTessBaseAPI(languageCodes: List<String>): TessBaseAPI {
            val tessBaseAPI = TessBaseAPI()
            // The language tags are joined with "+", so for example ["eng", "deu"] becomes
            // "eng+deu", which loads both models from the OCR data directory.
            tessBaseAPI.init(blobStoreStrategy.getOcrDataDirectory().toString(), TextUtils.join("+", languageCodes))
            // Mode 1 is Tesseract's automatic page segmentation with orientation and script
            // detection.
            tessBaseAPI.setPageSegMode(1)
            return tessBaseAPI
        }

        /**
         * Copies the given image into a uniquely named temporary file in the composer cache, for
         * example page id p1 gives gallero_<random>p1_pdf_image. The directory is created first
         * because File.createTempFile throws on a missing directory.
         */
        private fun createTempImageFile(tempFileName: String, imageFile: File): File {
            val cacheDir: File = composerCache.cacheDir
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }

            return File.createTempFile("gallero_", tempFileName.plus("_pdf_image"), cacheDir).apply {
                org.apache.commons.io.FileUtils.copyFile(imageFile, this)
            }
        }

        /**
         * begin positions the iterator on the first element, so that element is added before next
         * advances. The result therefore always holds at least one block, even for a page without
         * text, in which case the block's text is empty. The iterator and the thresholded image
         * are released before returning.
         */
        private fun collectBlocks(tessBaseAPI: TessBaseAPI, pageIteratorLevel: Int, blockType: DetectedBlock.BlockType): List<DetectedBlock> {
            val result = mutableListOf<DetectedBlock>()
            val thresholdedImage = tessBaseAPI.thresholdedImage
            val resultIterator = tessBaseAPI.resultIterator
            resultIterator.begin()
            result.add(createBlock(resultIterator, pageIteratorLevel, thresholdedImage, blockType))
            while (resultIterator.next(pageIteratorLevel)) {
                result.add(createBlock(resultIterator, pageIteratorLevel, thresholdedImage, blockType))
            }
            resultIterator.delete()
            thresholdedImage?.recycle()
            return result
        }

        /**
         * The pixel box is also normalized by the thresholded image size. For example, coords
         * [100, 50, 300, 90] on a 1000x2000 image give RectF(0.1, 0.025, 0.3, 0.045). If there are
         * not exactly four coords, both rects stay empty. Without a thresholded image, only the
         * pixel rect is filled.
         */
        private fun createBlock(resultIterator: ResultIterator, pageIteratorLevel: Int, thresholdedImage: Pix?, blockType: DetectedBlock.BlockType): DetectedBlock {
            val text = resultIterator.getUTF8Text(pageIteratorLevel) ?: ""
            val coords = resultIterator.getBoundingBox(pageIteratorLevel)

            var rect = Rect()
            var rectF = RectF()
            if (coords.size == 4) {
                rect = Rect(coords[0], coords[1], coords[2], coords[3])
                if (thresholdedImage != null) {
                    rectF = RectF(
                            coords[0].toFloat() / thresholdedImage.width,
                            coords[1].toFloat() / thresholdedImage.height,
                            coords[2].toFloat() / thresholdedImage.width,
                            coords[3].toFloat() / thresholdedImage.height)
                }
            }

            val confidence = resultIterator.confidence(pageIteratorLevel)

            return DetectedBlock(text, rectF, rect, confidence, blockType)
        }

        /**
         * A random UUID names the temporary copy, and encryptedInput decides whether the file is
         * decoded through FileStorage.
         */
        private fun processUriInput(uri: Uri, useFileIOProcessor: Boolean) {
            val imageFile = File(uri.path)
            val tempFileName = UUID.randomUUID().toString()
            processImageFile(imageFile, useFileIOProcessor, tempFileName)
        }

        /**
         * Prefers the DOCUMENT image and falls back to ORIGINAL when it is missing. Page images
         * are always decoded through FileStorage.
         */
        private fun processPage(page: Page) {
            val documentFile = File(pageFileStorage.getPageUri(page.pageId, PageImageProvider.PageImageType.DOCUMENT).path)
            val originalImageFile = File(pageFileStorage.getPageUri(page.pageId, PageImageProvider.PageImageType.ORIGINAL).path)
            val imageFile = if (!documentFile.exists()) originalImageFile else documentFile
            processImageFile(imageFile, true, page.pageId)
        }

        private fun processImageFile(imageFile: File, useFileIOProcessor: Boolean, tempFileName: String) {
            // A missing file is skipped silently: the page adds nothing to the PDF, its results
            // stay empty, and processNextPage still advances.
            if (!imageFile.exists()) {
                return
            }
            val originalImage = if (useFileIOProcessor)
                fileIOProcessor.readBitmap(imageFile)
                        ?: throw BitmapAccessException("Cannot decode an image for PDF page.")
            else
                BitmapFactory.decodeFile(imageFile.path)

            var pix: Pix

            // Recognition runs on the binarized pix, while the visible page image in the PDF comes
            // from the original. When reading encrypted data, it comes from an in-memory pix.
            // Otherwise it comes from a temporary copy of the image file, deleted once the page is
            // added.
            if (ocrSettings.binarizeImage) {
                // recycle is false because originalImage is still needed to build pixWithoutText,
                // and it is recycled only afterwards.
                val binarizedImage = bitmapBinarizer.binarize(originalImage, false)
                pix = ReadFile.readBitmap(binarizedImage)
                binarizedImage.recycle()

                if (useFileIOProcessor && fileIOProcessor.useEncryption) {
                    val pixWithoutText = ReadFile.readBitmap(originalImage)
                    tessBaseAPI.addPageToDocument(pix, pixWithoutText, tessPdfRenderer)
                    pixWithoutText.recycle()
                } else {
                    val binarizedImageFile = createTempImageFile(tempFileName, imageFile)
                    tessBaseAPI.addPageToDocument(pix, binarizedImageFile.path, tessPdfRenderer)
                    org.apache.commons.io.FileUtils.forceDelete(binarizedImageFile)
                }

                originalImage.recycle()
            } else {
                // The bitmap is recycled right after conversion, since only pix is used from here
                // on.
                pix = ReadFile.readBitmap(originalImage)
                originalImage.recycle()

                if (useFileIOProcessor && fileIOProcessor.useEncryption) {
                    tessBaseAPI.addPageToDocument(pix, "", tessPdfRenderer)
                } else {
                    tessBaseAPI.addPageToDocument(pix, imageFile.path, tessPdfRenderer)
                }
            }

            // Reading the results must follow addPageToDocument, which runs recognition on pix.
            // Each block level is then walked independently, and pix is released only after all
            // three passes.
            detectedTextBuilder.append(tessBaseAPI.getUTF8Text())
            paragraphs.addAll(collectBlocks(tessBaseAPI, TessBaseAPI.PageIteratorLevel.RIL_PARA, DetectedBlock.BlockType.PARAGRAPH))
            lines.addAll(collectBlocks(tessBaseAPI, TessBaseAPI.PageIteratorLevel.RIL_TEXTLINE, DetectedBlock.BlockType.LINE))
            words.addAll(collectBlocks(tessBaseAPI, TessBaseAPI.PageIteratorLevel.RIL_WORD, DetectedBlock.BlockType.WORD))

            pix.recycle()
        }

        /**
         * New objects are assigned instead of clearing the old ones, so results already handed out
         * are left untouched.
         */
        private fun resetState() {
            detectedTextBuilder = StringBuilder()
            paragraphs = mutableListOf()
            lines = mutableListOf()
            words = mutableListOf()
        }

        /**
         * Example with three pages: call 1 begins the document and handles page 0. Call 2 handles
         * page 1. Call 3 handles page 2, ends the document and, with encryption, writes the
         * buffer. Each of these returns true, and call 4 returns false.
         */
        @Throws(IOException::class)
        override fun processNextPage(): Boolean {
            resetState()
            if (position == 0) {
                tessBaseAPI.beginDocument(tessPdfRenderer)
            }

            // Returns false once every page is done. Because resetState has already run, the
            // detected values are empty after a false return.
            if (position >= ocrInput.size) {
                return false
            }

            when (ocrInput) {
                is OcrPagesInput -> processPage(ocrInput.pages[position])
                is OcrBitmapInput -> throw IOException("OcrPdfRecognizer doesn't support Bitmap as an input source!")
                is OcrUrisInput -> processUriInput(ocrInput.uris[position], ocrInput.encryptedInput)
            }

            // Without encryption, the renderer has been writing to the base path given in init.
            // With encryption, the finished PDF is taken from the renderer's buffer and written to
            // outputFile through FileStorage.
            if (position == ocrInput.size - 1) {
                tessBaseAPI.endDocument(tessPdfRenderer)

                if (fileIOProcessor.useEncryption) {
                    val tempBuffer = tessBaseAPI.getOutputBuffer(tessPdfRenderer)
                    fileIOProcessor.writeBytes(tempBuffer, outputFile)
                }
            }

            // If a page throws, position stays the same, so lastProcessedPosition keeps pointing
            // at the previous page.
            position++
            return true
        }

        override val detectedLines get() = lines

        override val detectedParagraphs get() = paragraphs

        override val detectedText: String get() = detectedTextBuilder.toString()

        override val detectedWords get() = words

        /**
         * This is -1 before any page is processed, and it stays at the last index after
         * processNextPage returns false.
         */
        override val lastProcessedPosition: Int
            get() {
                return position - 1
            }

        /**
         * Call this only after the final processNextPage, because it shuts down the engine and
         * renderer that every page uses.
         */
        override fun recycle() {
            composerCache.clear()
            tessBaseAPI.end()
            tessPdfRenderer.recycle()
        }
    }
}
