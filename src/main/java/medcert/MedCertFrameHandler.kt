package medcert

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import camera2.FrameHandler
import camera2.Result
import camera2.ResultHandler
import io.gallero.sap.ValdeTo
import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.Logger
import logging.LoggerFactory
import license.SdkFeature
import valdeto.GalleroLicenser

class MedCertFrameHandler(
        private val medicalCertificateRecognizer: MedCertRecognizer
) : FrameHandler {

    /**
     * True, if the extracted image of the document should be returned with a recognition result.
     */
    var extractDocumentImage: Boolean = false

    /**
     * True, if barcodes should be recognized.
     */
    var recognizeBarcode: Boolean = false

    /**
     * True, if patient information should be recognized.
     */
    var recognizePatientInfo: Boolean = false

    /**
     * Defines, if this frame handler is enabled.
     */
    var isEnabled = true

    /**
     * Insertion-ordered, so listeners run in the order they were added, and adding the same
     * listener twice has no effect. Every access locks on the set itself, so add and remove wait
     * for a running dispatch loop to finish.
     */
    private val handlers: MutableSet<MedCertResultListener> = LinkedHashSet()
    private val valdeTo: ValdeTo = GalleroLicenser.getInstance()
    private val logger: Logger = LoggerFactory.getLogger()

    fun interface MedCertResultListener : ResultHandler<MedicalCertificateRecognizerResult, GalleroLicenseException>

    /**
     * Calculates the preview rotation and returns the visible rectangle of the frame.
     */
    private fun toPreviewRect(previewFrame: FrameHandler.PreviewFrame): Rect? {
        // Null when the frame has no visible rect; the caller then passes an empty Rect.
        val visibleRect = previewFrame.visibleRect
        var visibleCropRect: Rect? = null
        if (visibleRect != null) {
            val visibleRectF = RectF(visibleRect)
            val frameRectF = RectF(0f, 0f, previewFrame.width.toFloat(), previewFrame.height.toFloat())
            val matrix = Matrix()

            // Get preview rect
            matrix.setRotate(previewFrame.frameOrientation.toFloat(), .5f, .5f)
            matrix.mapRect(visibleRectF) // visibleRectF is normalized rectangle
            // Rotating the frame about its centre swaps width and height for 90 and 270 degrees.
            // For example, a 1920x1080 frame maps to a 1080x1920 box.
            matrix.setRotate(previewFrame.frameOrientation.toFloat(), frameRectF.width() / 2, frameRectF.height() / 2)
            matrix.mapRect(frameRectF)
            // Scales the normalised edges to pixels of the rotated frame. For example, left 0.1
            // with a rotated width of 1080 gives 108.
            visibleCropRect = Rect(
                    (visibleRectF.left * frameRectF.width()).toInt(),
                    (visibleRectF.top * frameRectF.height()).toInt(),
                    (visibleRectF.right * frameRectF.width()).toInt(),
                    (visibleRectF.bottom * frameRectF.height()).toInt()
            )
        }
        return visibleCropRect
    }

    /**
     * Dispatches the mc result to all attached result handlers.
     */
    private fun dispatchResult(result: Result<MedicalCertificateRecognizerResult, GalleroLicenseException>): Boolean {
        var handled = false
        synchronized(handlers) {
            for (handler in handlers.toList()) {
                // Uses a non-short-circuiting or, so every listener still sees the result after
                // one of them reports it handled.
                handled = handled or handler.handle(result)
            }
        }
        return handled
    }

    /**
     * Adds a new [MedCertResultListener] that will be called after result into [MedicalCertificateRecognizerResult] is available.
     * @param handler new handler
     */
    fun addHandler(handler: MedCertResultListener) {
        synchronized(handlers) {
            handlers.add(handler)
        }
    }

    /**
     * Removes the given [MedCertResultListener]
     * @param handler to be removed
     */
    fun removeHandler(handler: MedCertResultListener) {
        synchronized(handlers) {
            handlers.remove(handler)
        }
    }

    /**
     * Synchronized on this handler, so frames are processed one at a time.
     */
    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.PreviewFrame): Boolean {
        logger.logMethod()
        if (!isEnabled) {
            return false
        }

        // A failed license check reaches listeners as a failure result, and no recognition runs
        // for that frame.
        if (!valdeTo.checkLicenseStatus(SdkFeature.PelvoVioRecognition)) {
            dispatchResult(Result.Failure(GalleroLicenseException(valdeTo.licenseStatus.licenseStatusMessage)))
            return false
        }

        val crop = toPreviewRect(previewFrame)
        val result = medicalCertificateRecognizer.recognizeNv21InRect(
                previewFrame.frame,
                previewFrame.width,
                previewFrame.height,
                previewFrame.frameOrientation,
                recognizePatientInfo,
                extractDocumentImage,
                recognizeBarcode,
                crop ?: Rect()
        )

        // A null result dispatches nothing and reports the frame as not handled.
        return if (result != null) {
            dispatchResult(Result.Success(result))
        } else {
            false
        }
    }

    companion object MedCertFrameHandlerFactory {

        /**
         * Returns the [MedCertFrameHandler] already attached to the camera view or creates a new one,
         * and adds it to the camera view.
         * @param cameraView camera view which should use the Medical Certificate Recognizer
         */
        fun attach(
                cameraView: IGalleroCameraView,
                medicalCertificateRecognizer: MedCertRecognizer
        ): MedCertFrameHandler {
            // If a handler of this class is already attached, it is reused and the passed
            // recognizer is ignored. Either way, it is handed to addFrameHandler.
            val frameHandler = cameraView
                    .getAttachedFrameHandler(MedCertFrameHandler::class.java)
                    ?: MedCertFrameHandler(medicalCertificateRecognizer)
            cameraView.addFrameHandler(frameHandler)
            return frameHandler
        }
    }
}
