/*
 * Encodes one ImageProxy to JPEG on whichever thread runs it, then posts the bytes, or an error,
 * to the callback through the given executor. A JPEG frame is copied out of its first plane as it
 * is. Any other format is converted to NV21 by PreviewImageUtil and compressed at quality 95. The
 * finally block closes the image on every path, so the saver owns the image once run starts.
 */
package io.gallero.sdk.ui.camera

import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import androidx.camera.core.ImageProxy
import io.gallero.sdk.ui.camera.util.PreviewImageUtil
import java.io.ByteArrayOutputStream
import java.util.concurrent.Executor

/**
 * Turns a captured image into JPEG bytes and reports them with the image's rotation; the image is
 * closed afterwards.
 */
class JPEGImageSaver(
    private val image: ImageProxy,
    private val executor: Executor,
    private val callback: OnImageProcessedCallback
) : Runnable {

    enum class SaveError { ENCODE_FAILED, UNKNOWN }

    interface OnImageProcessedCallback {
        fun onImageSaved(outputImage: ByteArray, rotationDegrees: Int)

        fun onError(saveError: SaveError, message: String, cause: Throwable?)
    }

    override fun run() {
        // Read first, while the image is open; the image is closed before the posted callback can
        // run, but the rotation and the byte copy outlive it.
        val rotationDegrees = image.imageInfo.rotationDegrees
        try {
            val jpeg = if (image.format == ImageFormat.JPEG) {
                // duplicate gives the copy its own position, so the image's buffer is not moved;
                // rewind then starts the copy at byte 0.
                val buffer = image.planes[0].buffer.duplicate()
                buffer.rewind()
                ByteArray(buffer.remaining()).also { buffer.get(it) }
            } else {
                val nv21 = PreviewImageUtil.convertYUV420toNV21(image)
                val out = ByteArrayOutputStream()
                YuvImage(nv21, ImageFormat.NV21, image.width, image.height, null)
                    .compressToJpeg(Rect(0, 0, image.width, image.height), JPEG_QUALITY, out)
                out.toByteArray()
            }
            executor.execute { callback.onImageSaved(jpeg, rotationDegrees) }
        } catch (e: RuntimeException) {
            // Only RuntimeException is reported, as ENCODE_FAILED; an Error such as
            // OutOfMemoryError propagates instead, and the image is still closed.
            executor.execute { callback.onError(SaveError.ENCODE_FAILED, e.message ?: "Failed to encode the image", e) }
        } finally {
            image.close()
        }
    }

    private companion object {
        const val JPEG_QUALITY = 95
    }
}
