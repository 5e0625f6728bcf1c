package healthcard

import android.graphics.Rect
import camera2.FrameHandler
import camera2.Result
import camera2.ResultHandler
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult
import io.gallero.sap.ValdeTo
import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.Logger
import java.util.LinkedHashSet
import license.SdkFeature
import logging.LoggerFactory
import valdeto.GalleroLicenser

/**
 * Frame handler implementation that provides realtime Health Card recognition.
 */
class HealthCardFrameHandler(
    private val healthInsuranceCardScanner: HealthCardRecognizer
) : FrameHandler {

    private val handlers: MutableSet<HealthCardResultHandler> = LinkedHashSet()
    private val valdeTo: ValdeTo = GalleroLicenser.getInstance()

    /**
     * Enable and disable frame handler processing.
     */
    var isEnabled = true
    private val logger: Logger = LoggerFactory.getLogger()

    /**
     * Health Card information result handler.
     */
    interface HealthCardResultHandler: ResultHandler<HealthInsuranceCardRecognitionResult?, GalleroLicenseException>

    /**
     * Handle the received camera frame.
     * Will perform Health Card detection synchronously.
     * The result will be delivered to all registered handlers in the current thread.
     *
     * @param previewFrame A preview frame from the camera.
     */
    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.PreviewFrame): Boolean {
        logger.logMethod()
        if (!isEnabled) {
            return false
        }

        // Without a valid license, every frame goes unscanned and handlers get a Failure carrying
        // the status message. The return is false whatever the handlers answer.
        if (!valdeTo.checkLicenseStatus(SdkFeature.EHICRecognition)) {
            notifyHandlers(
                Result.Failure(
                    GalleroLicenseException(valdeTo.licenseStatus.licenseStatusMessage)
                )
            )
            return false
        }

        var result: HealthInsuranceCardRecognitionResult? = null
        val finderRect: Rect? = previewFrame.finderRect
        // Detection first searches inside the finder rect. Only when that finds nothing is the
        // whole frame scanned, so one frame can be scanned twice.
        if (finderRect != null) {
            result = healthInsuranceCardScanner.detectInArea(
                previewFrame.frame,
                previewFrame.width,
                previewFrame.height,
                previewFrame.frameOrientation,
                finderRect
            )
        }

        if (result == null) {
            result = healthInsuranceCardScanner.detect(
                previewFrame.frame,
                previewFrame.width,
                previewFrame.height,
                previewFrame.frameOrientation
            )
        }
        // Success is sent even when result is null, so handlers also see frames with no card.
        return notifyHandlers(Result.Success(result))
    }

    /**
     * Add a [HealthCardResultHandler] to this frame handler.
     */
    fun addHandler(handler: HealthCardResultHandler) {
        synchronized(handlers) { handlers.add(handler) }
    }

    private fun notifyHandlers(healthCardInfo: Result<HealthInsuranceCardRecognitionResult?, GalleroLicenseException>): Boolean {
        val stop: Boolean
        synchronized(handlers) {
            // The non-short-circuit `or` calls every handler even after one returns true. The
            // result is true if any handler returned true.
            stop = handlers.fold(false) { acc: Boolean, next -> acc or next.handle(healthCardInfo) }
        }
        return stop
    }

    companion object FACTORY {
        /**
         *
         * Adds the [HealthCardFrameHandler] to the given [IGalleroCameraView],
         * reusing one that is already attached, otherwise creating one with the given [HealthCardRecognizer].
         *
         * @param cameraView a camera view object.
         * @return the attached frame handler object.
         */
        fun attach(cameraView: IGalleroCameraView, healthInsuranceCardScanner: HealthCardRecognizer): HealthCardFrameHandler {
            // A handler that is already attached keeps its own recognizer, and the one passed in
            // is ignored.
            var frameHandler = cameraView.getAttachedFrameHandler(HealthCardFrameHandler::class.java)
            if (frameHandler == null) {
                frameHandler = HealthCardFrameHandler(healthInsuranceCardScanner)
            }
            cameraView.addFrameHandler(frameHandler)
            return frameHandler
        }
    }
}
