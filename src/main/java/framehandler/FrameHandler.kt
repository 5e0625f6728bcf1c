/*
 * Runs object detection on camera preview frames and passes the outcome to the registered result
 * handlers. For each frame, handleFrame checks the enabled flag and then the licence. It converts
 * the NV21 bytes to a bitmap and runs the detector. It sends the polygons, with the frame's size
 * and orientation, as a success result, or it sends a licence exception as a failure result. The
 * handler set has its own lock, separate from the lock held while a frame is handled, so handlers
 * can be added or removed during a frame.
 */
package framehandler

import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.YuvImage
import camera2.Result
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sap.ValdeTo
import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.ui.camera.IGalleroCameraView
import java.io.ByteArrayOutputStream
import java.util.LinkedHashSet
import license.SdkFeature
import valdeto.GalleroLicenser

/**
 * The multiple-objects frame handler: runs the detector on each preview frame (behind the
 * MultipleObjectsDetection licence check) and passes the detected polygons to its handlers.
 */
class FrameHandler(private val detector: MultipleObjectsDetector) : camera2.FrameHandler {

    /**
     * Polygons are in fractions of the frame as delivered, before [frameOrientation] is applied.
     */
    class DetectedFrame(
        val polygons: List<List<PointF>>,
        val frameWidth: Int,
        val frameHeight: Int,
        val frameOrientation: Int
    )

    interface ResultHandler : camera2.ResultHandler<DetectedFrame, GalleroLicenseException>

    /**
     * While false, frames return false without running the detector or notifying handlers.
     */
    var isEnabled: Boolean = true

    /**
     * Insertion order decides the order in which handlers are notified; adding the same handler
     * twice registers it once.
     */
    private val handlers: MutableSet<ResultHandler> = LinkedHashSet()

    private val valdeTo: ValdeTo = GalleroLicenser.getInstance()

    fun addResultHandler(handler: ResultHandler) {
        synchronized(handlers) { handlers.add(handler) }
    }

    fun removeResultHandler(handler: ResultHandler) {
        synchronized(handlers) { handlers.remove(handler) }
    }

    private fun notifyHandlers(result: Result<DetectedFrame, GalleroLicenseException>): Boolean {
        synchronized(handlers) {
            var handled = false
            // The loop runs over a snapshot, so a handler can remove itself during handle. The
            // `or` does not short-circuit, so every handler sees the result even after an earlier
            // one has handled it.
            for (handler in handlers.toList()) {
                handled = handled or handler.handle(result)
            }
            return handled
        }
    }

    @Synchronized
    override fun handleFrame(previewFrame: camera2.FrameHandler.PreviewFrame): Boolean {
        if (!isEnabled) return false
        if (!valdeTo.checkLicenseStatus(SdkFeature.MultipleObjectsDetection)) {
            // A licence failure always returns false, whatever the handlers answer.
            notifyHandlers(Result.Failure(GalleroLicenseException(valdeTo.licenseStatus.licenseStatusMessage)))
            return false
        }
        // A frame of 640x480 needs at least 460800 bytes; a shorter buffer, a bad size or a failed
        // decode skips the frame without notifying handlers.
        val bitmap = nv21ToBitmap(previewFrame.frame, previewFrame.width, previewFrame.height) ?: return false
        val polygons = try {
            detector.detectOnBitmap(bitmap).map { it.polygonF }
        } finally {
            bitmap.recycle()
        }
        return notifyHandlers(
            Result.Success(
                DetectedFrame(polygons, previewFrame.width, previewFrame.height, previewFrame.frameOrientation)
            )
        )
    }

    private fun nv21ToBitmap(nv21: ByteArray, width: Int, height: Int) =
        ByteArrayOutputStream().use { out ->
            if (width <= 0 || height <= 0 || nv21.size < width * height * 3 / 2) return null
            // Frames are turned into bitmaps by compressing the whole frame to JPEG at quality 90
            // and decoding the bytes back.
            YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(Rect(0, 0, width, height), 90, out)
            val bytes = out.toByteArray()
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }

    companion object {
        /**
         * Reuses the handler already attached to the view, if any.
         */
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, detector: MultipleObjectsDetector): FrameHandler {
            // When a handler is already attached, the detector argument goes unused.
            val handler = cameraView.getAttachedFrameHandler(FrameHandler::class.java) ?: FrameHandler(detector)
            cameraView.addFrameHandler(handler)
            return handler
        }
    }
}
