package binarizer

import android.graphics.Bitmap
import io.gallero.sdk.process.FilterOperation
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.process.ImageProcessor
import ocr.OcrPdfRenderer

/**
 * Binarizes page images for OCR with the image processor's binarization filter.
 */
class PlatformBitmapBinarizer(private val imageProcessor: ImageProcessor) : OcrPdfRenderer.BitmapBinarizer {
    override fun binarize(bitmap: Bitmap, recycle: Boolean): Bitmap =
        imageProcessor.processBitmap(bitmap, listOf(FilterOperation(ImageFilterType.BINARIZED)), recycle) ?: bitmap
}
