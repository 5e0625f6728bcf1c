/*
 * Builds a PDF from page images, turning each input image into one page sized by the configured
 * PDFPageSize, and writes the result to the document's file through FileStorage. composeDocument
 * drives the flow. addInputPages picks each image file, and addImagePage measures it and
 * re-encodes PNGs to JPEG in composerCache. writePage then adds the page and its image with a
 * stream opener that reads either through FileStorage or straight from disk. The cache is cleared
 * only after the PDF has been written.
 */
package app.pdf2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.RectF
import app.blobs.strategy.DocumentStoreStrategy
import app.blobs.strategy.ImageFormat
import app.blobs.strategy.PageImageProvider
import app.blobs.strategy.PageImageProvider.PageImageType
import file.storage.FileStorage
import io.gallero.sdk.entity.Document
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.process.PDFPageSize
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import pdf.PdfWriter
import pdf.PdfImage

/**
 * PDF document composer:
 * - Supports unencrypted JPG/PNG files (+ "original" files)
 * - Supports encrypted JPG files
 */
class PdfDocumentComposer(
        private val documentStoreStrategy: DocumentStoreStrategy,
        private val pageFileStorage: PageImageProvider,
        private val composerCache: ComposerCache,
        /**
         * [fileIOProcessor] is used to write the generated PDF.
         */
        private val fileIOProcessor: FileStorage
) : DocumentComposer {

    private val Page.documentImageFile: File
        get() = File(pageFileStorage.getPageUri(pageId, PageImageType.DOCUMENT).path)

    private val Page.originalImageFile: File
        get() = File(pageFileStorage.getPageUri(pageId, PageImageType.ORIGINAL).path)

    /**
     * Falls back to the original image when the processed document image is missing. The
     * original's existence is not checked.
     */
    private fun imageFileFor(page: Page): File {
        val documentImageFile = page.documentImageFile
        val originalImageFile = page.originalImageFile
        return when {
            !documentImageFile.exists() -> originalImageFile
            else -> documentImageFile // Default behaviour of using document image file
        }
    }

    /**
     * inJustDecodeBounds fills only outWidth and outHeight without allocating a bitmap. The flag
     * chooses between reading through FileStorage and plain decoding from disk.
     */
    private fun readImageBounds(decrypted: Boolean, image: File): Rect {
        val imageBounds = Rect()
        BitmapFactory.Options().run {
            inJustDecodeBounds = true
            if (decrypted) {
                fileIOProcessor.readBitmap(image, this)
            } else {
                BitmapFactory.decodeFile(image.path, this)
            }
            imageBounds.set(0, 0, outWidth, outHeight)
        }
        return imageBounds
    }

    /**
     * Float bounds are truncated, so a 595.8 by 842.4 rect yields a 595 by 842 page and image.
     */
    private fun writePage(convertedBounds: RectF, pdfWriter: PdfWriter, image: File, encrypted: Boolean) {
        val width = convertedBounds.width().toInt()
        val height = convertedBounds.height().toInt()
        pdfWriter.apply {
            addPage(width, height)
            addImage(width, height, 0, image.path, object : PdfImage.StreamOpener {
                // The flag decides whether FileStorage or a plain file input stream supplies the
                // image bytes.
                override fun openStream(file: File): InputStream = if (encrypted) {
                    fileIOProcessor.openInputStream(file)
                } else {
                    file.inputStream()
                }
            })
        }
    }

    private fun writePdf(document: Document, pdfWriter: PdfWriter) {
        val pdfFile = documentStoreStrategy.documentFile(document.id, document.name)
        // If no output stream can be opened, nothing is written and no error is raised here.
        val outputStream: OutputStream? = fileIOProcessor.openOutputStream(pdfFile)
        outputStream?.use {
            pdfWriter.writeTo(it)
            it.flush()
        }
    }

    private fun addImagePage(image: File, decrypted: Boolean, pageSize: PDFPageSize, pdfWriter: PdfWriter) {
        val imageBounds = readImageBounds(decrypted, image)
        val convertedBounds = pageSize.rectFor(imageBounds, 0)
        // File.extension has no dot, so dots are stripped from the format extension before
        // comparing. The match is case-sensitive.
        val isPngImage = image.extension == ImageFormat.PNG.formatExtension.replace(".", "")
        if (isPngImage) {
            // PNG images are re-encoded as JPEG in the cache directory before being added
            val storageDir = composerCache.cacheDir
            if (!storageDir.exists()) {
                storageDir.mkdirs()
            }
            // The JPEG copy keeps the source's base name with the JPG extension.
            val outputJpegFile = File(storageDir, image.nameWithoutExtension + ImageFormat.JPG.formatExtension)
            val bitmap = if (decrypted) {
                fileIOProcessor.readBitmap(image)
            } else {
                BitmapFactory.decodeFile(image.path)
            }
            // A PNG that cannot be decoded adds no page.
            if (bitmap != null) {
                fileIOProcessor.writeBitmap(bitmap, Bitmap.CompressFormat.JPEG, 100, outputJpegFile)
                // The copy was written through FileStorage, so it is read back with the
                // FileStorage stream whatever the source's flag was.
                writePage(convertedBounds, pdfWriter, outputJpegFile, true)
            }
        } else {
            writePage(convertedBounds, pdfWriter, image, decrypted)
        }
    }

    private fun addInputPages(pdfWriter: PdfWriter, input: ComposerInput, pageSize: PDFPageSize) {
        when (input) {
            is PdfRendererPagesInput -> {
                // Stored pages are always read through FileStorage.
                input.pages.forEach { page ->
                    val image = imageFileFor(page)
                    addImagePage(image, true, pageSize, pdfWriter)
                }
            }
            is PdfRendererUriInput -> {
                // URIs without a path are skipped. Each image's read mode comes from
                // inputEncrypted.
                input.uris.forEach { uri ->
                    uri.path?.let { path ->
                        val image = File(path)
                        addImagePage(image, input.inputEncrypted, pageSize, pdfWriter)
                    }
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun composeDocument(document: Document, input: ComposerInput, composerConfig: ComposerConfig) {
        // Existing content (size above zero) aborts before any page is processed.
        if (document.size > 0) {
            throw IOException("Document already exists")
        }
        val pdfWriter = PdfWriter()
        // Any config other than PdfPageSizeConfig uses FROM_IMAGE page sizing.
        val pdfPageSize = (composerConfig as? PdfPageSizeConfig)?.pdfPageSize ?: PDFPageSize.FROM_IMAGE
        addInputPages(pdfWriter, input, pdfPageSize)
        writePdf(document, pdfWriter)
        // If an earlier step throws, this call is skipped and the cached JPEG copies remain.
        composerCache.clear()
    }
}
