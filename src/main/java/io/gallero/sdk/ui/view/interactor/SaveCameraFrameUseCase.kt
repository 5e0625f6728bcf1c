/*
 * Turns a raw NV21 camera preview frame into a full-size JPEG and passes it to the PageCreator,
 * which builds a Page marked as coming from a camera frame. The result is delivered through a flow
 * that does its work only when collected. The processing settings fall back to the PageProcessor
 * default configuration when the caller leaves them out.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.YuvImage
import app.blobs.strategy.PageCreator
import app.blobs.strategy.PageImageSource
import app.blobs.strategy.PageProcessor
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import io.gallero.sdk.persistence.Page
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow

class SaveCameraFrameUseCase(
    private val draftSnapRepository: PageCreator
) {

    /**
     * The flow is cold, so the JPEG conversion and page creation run once for each collection and
     * never before it. buffer(1) lets this work run in a coroutine separate from the collector,
     * with room for the one emitted Page.
     */
    fun saveCameraFrame(
        nv21Image: ByteArray,
        imageWidth: Int,
        imageHeight: Int,
        imageOrientation: Int,
        imageScale: Float = PageProcessor.Configuration.defaultConfiguration().imageScale,
        requiredAspectRatios: List<PageAspectRatio> = PageProcessor.Configuration.defaultConfiguration().requiredAspectRatios,
        rectOfInterest: RectF = PageProcessor.Configuration.defaultConfiguration().rectOfInterest,
        documentImageSizeLimit: PageProcessor.Configuration.Size = PageProcessor.Configuration.defaultConfiguration().documentImageSizeLimit,
    ): Flow<Page> =
        flow {
            emit(
                draftSnapRepository.createPage(
                    convertNV21ToJPEG(nv21Image, imageWidth, imageHeight),
                    imageOrientation,
                    imageScale,
                    requiredAspectRatios,
                    rectOfInterest,
                    documentImageSizeLimit,
                    PageImageSource.CAMERA_FRAME
                ))
        }.buffer(1)

    private fun convertNV21ToJPEG(nv21Image: ByteArray, imageWidth: Int, imageHeight: Int): ByteArray {
        // use closes the output stream after its bytes have been copied out, including when
        // compression throws.
        return ByteArrayOutputStream().use { os ->
            val yuv = YuvImage(nv21Image, ImageFormat.NV21, imageWidth, imageHeight, null)
            // The rectangle spans the whole frame, and quality 100 is the highest JPEG setting, so
            // a 1280x720 frame becomes an uncropped 1280x720 JPEG.
            yuv.compressToJpeg(Rect(0, 0, imageWidth, imageHeight), 100, os)
            os.toByteArray()
        }
    }
}
