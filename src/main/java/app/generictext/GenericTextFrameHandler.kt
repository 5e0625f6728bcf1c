/*
 * Passes camera preview frames to a TextRecognizer and sends the outcome to every registered
 * result handler. After create registers the handler with the camera view, each frame must pass an
 * enabled check and a license check for text line recognition before it reaches the recognizer.
 * Any result, or a license failure, is wrapped in a Result and sent to the handlers. The handler
 * set is guarded by its own lock, so handlers can be added while frames are being processed.
 */
package app.generictext

import camera2.FrameHandler
import camera2.Result
import io.gallero.sap.ValdeTo
import io.gallero.sdk.generictext.GenericTextRecognitionResult
import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.ui.camera.IGalleroCameraView
import license.SdkFeature
import valdeto.GalleroLicenser

class GenericTextFrameHandler(private val recognizer: TextRecognizer) : FrameHandler {

    interface ResultHandler : camera2.ResultHandler<GenericTextRecognitionResult, GalleroLicenseException>

    private val resultHandlers = mutableSetOf<ResultHandler>()
    private val valdeTo: ValdeTo = GalleroLicenser.getInstance()

    var isEnabled = true

    private fun dispatchResult(
        result: camera2.Result<GenericTextRecognitionResult, GalleroLicenseException>
    ): Boolean {
        synchronized(resultHandlers) {
            // Each handler is called before the non-short-circuit `or`, so every handler receives
            // the result. The method returns true if any handler returned true, and false when the
            // set is empty.
            return resultHandlers.fold(false) { flag, resultHandler ->
                resultHandler.handle(result) or flag
            }
        }
    }

    /**
     * The handlers are kept in a set, so adding the same handler again has no effect.
     */
    fun addResultHandler(resultHandler: ResultHandler) =
        synchronized(resultHandlers) {
            resultHandlers += resultHandler
        }

    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.PreviewFrame): Boolean {
        if (!isEnabled) {
            return false
        }
        if (!valdeTo.checkLicenseStatus(SdkFeature.TextLineRecognition)) {
            dispatchResult(
                Result.Failure(
                    GalleroLicenseException(valdeTo.licenseStatus.licenseStatusMessage)
                )
            )
            return false
        }
        val result = recognizer.recognize(
            previewFrame.frame,
            previewFrame.width,
            previewFrame.height,
            previewFrame.frameOrientation,
            previewFrame.finderRect
        )
        // A null result from the recognizer dispatches nothing and returns true; otherwise the
        // handlers' combined answer is returned.
        return result?.let { dispatchResult(Result.Success(it)) } ?: true
    }

    companion object {
        fun create(
            cameraView: IGalleroCameraView,
            genericTextRecognizer: TextRecognizer
        ): GenericTextFrameHandler {
            val handler = GenericTextFrameHandler(genericTextRecognizer)

            // Registers the handler so that it receives the camera's preview frames
            cameraView.addFrameHandler(handler)

            return handler
        }
    }
}
