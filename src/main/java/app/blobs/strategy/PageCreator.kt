/*
 * Builds a page from raw image bytes by wrapping the capture parameters in a
 * PageProcessor.Configuration and handing both to the processor. Document creation is always
 * requested. The call runs at most twice: a second OutOfMemoryError is not caught and reaches the
 * caller.
 */
package app.blobs.strategy

import android.graphics.RectF
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import io.gallero.sdk.persistence.Page

class PageCreator(private val pageStorageProcessor: PageProcessor) {
    private fun processPage(image: ByteArray, config: PageProcessor.Configuration): Page = pageStorageProcessor.createPageFromBytes(srcImage = image, configuration = config)

    fun createPage(
            image: ByteArray,
            imageOrientation: Int,
            imageScale: Float,
            requiredAspectRatios: List<PageAspectRatio>,
            rectOfInterest: RectF,
            documentImageSizeLimit: PageProcessor.Configuration.Size,
            pageImageSource: PageImageSource
    ): Page {
        val config = PageProcessor.Configuration(
                createDocument = true,
                documentImageSizeLimit = documentImageSizeLimit,
                imageScale = imageScale,
                imageOrientation = imageOrientation,
                requiredAspectRatios = requiredAspectRatios,
                rectOfInterest = rectOfInterest,
                pageImageSource = pageImageSource
        )
        // Both attempts receive the same bytes and configuration; nothing is reduced for the
        // retry.
        return try {
            processPage(image, config)
        }catch (e: OutOfMemoryError){
            // Retry once after running out of memory
            processPage(image, config)
        }
    }
}
