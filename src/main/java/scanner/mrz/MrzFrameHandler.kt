/*
 * Runs MRZ recognition on camera preview frames and fans the outcome out to registered handlers. A
 * frame first has to pass the enabled flag and a license check; a failed check is dispatched as a
 * Failure carrying the license status message. Otherwise recognition tries the finder area when
 * one is set and then the whole frame, dispatching a Success when either finds something. The
 * handler set is guarded by its own lock, separate from the instance lock held by handleFrame.
 */
package scanner.mrz

import camera2.FrameHandler
import camera2.Result
import camera2.ResultHandler
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sap.ValdeTo
import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.ui.camera.IGalleroCameraView
import logging.LoggerFactory
import license.SdkFeature
import valdeto.GalleroLicenser

class MrzFrameHandler(private val mrzScanner: MrzRecognizer) : FrameHandler {

    interface MrzResultHandler : ResultHandler<MRZRecognitionResult, GalleroLicenseException?>

    /**
     * A set, so registering the same handler twice still delivers each result to it once.
     */
    private val handlers = mutableSetOf<MrzResultHandler>()

    // Every handler gets the result; true if any of them handled it
    private fun dispatch(result: Result<MRZRecognitionResult, GalleroLicenseException?>) = synchronized(handlers) { handlers.fold(false) { handled, handler -> handler.handle(result) or handled } }

    private val valdeTo: ValdeTo = GalleroLicenser.getInstance()
    private val logger = LoggerFactory.getLogger()

    var isEnabled = true

    fun addHandler(handler: MrzResultHandler) {
        synchronized(handlers) { handlers.add(handler) }
    }

    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.PreviewFrame): Boolean {
        logger.logMethod()
        // When disabled, the frame is rejected before any license check or recognition.
        if (!isEnabled) return false
        return if (!valdeTo.checkLicenseStatus(SdkFeature.MRZRecognition)) {
            dispatch(Result.Failure(GalleroLicenseException(valdeTo.licenseStatus.licenseStatusMessage)))
            // False is returned whatever the handlers answered to the Failure.
            false
        } else {
            var result: MRZRecognitionResult? = null
            previewFrame.finderRect?.let {
                result = mrzScanner.recognizeInAreaNv21(
                    previewFrame.frame,
                    previewFrame.width, previewFrame.height,
                    previewFrame.frameOrientation, it, false
                )
            }
            // Also runs when the area scan found nothing, so a frame with a finder rectangle can
            // be scanned twice.
            result = result ?: mrzScanner.recognizeNv21(
                previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation
            )
            // With a result, the return value is whether any handler handled it; without one it is
            // true.
            if (result != null) {
                dispatch(Result.Success(result!!))
            } else true
        }
    }

    companion object Attacher {

        fun attach(cameraView: IGalleroCameraView, mrzScanner: MrzRecognizer): MrzFrameHandler {
            // An already attached handler is reused, and then the mrzScanner argument is ignored
            // because that handler keeps its own scanner.
            val frameHandler: MrzFrameHandler = cameraView.getAttachedFrameHandler(MrzFrameHandler::class.java)
                    ?: MrzFrameHandler(mrzScanner)
            cameraView.addFrameHandler(frameHandler)
            return frameHandler
        }
    }
}
