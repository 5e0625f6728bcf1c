package genericdocument

import android.graphics.Rect
import camera2.FrameHandler
import camera2.Result
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sap.ValdeTo
import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.genericdocument.GenericDocumentRecognitionResult
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.Logger
import kotlin.math.min
import logging.LoggerFactory
import license.SdkFeature
import valdeto.GalleroLicenser

/**
 * Frame handler that passes camera preview frames to a [GenericDocumentRecognizer]. Instances of this frame handler
 * are expected to be [attached][IGalleroCameraView.addFrameHandler] to a camera view.
 *
 * This frame handler dispatches recognition results to all registered [ResultHandler]s.
 */
class GenericDocumentFrameHandler (
        private val recognizer: GenericDocumentRecognizer,
        private val shouldRecognize: Boolean
) : FrameHandler {

	interface ResultHandler: camera2.ResultHandler<GenericDocumentRecognitionResult, GalleroLicenseException>

    /**
     * Checked first on every frame; while false, frames are skipped and handleFrame returns false.
     */
    var isEnabled = true

    /**
     * A set, so adding the same handler twice registers it once.
     */
    private val resultHandlers = mutableSetOf<ResultHandler>()
    private val valdeTo: ValdeTo = GalleroLicenser.getInstance()
    private val logger: Logger = LoggerFactory.getLogger()

    /**
     * Only warns; a zero sharpness score is still used.
     */
    init {
        if (recognizer.acceptedSharpnessScore == 0f) {
            logger.w(
                    "GenericDocumentRecognizerFrameHandler",
                    "To use an GenericDocumentRecognizerFrameHandler it is recommended to set" +
                            "the genericDocumentRecognizer.acceptedSharpnessScore > 0. Recommended value is 80"
            )
        }
    }

    @Synchronized
    override fun handleFrame(previewFrame: FrameHandler.PreviewFrame): Boolean {
        logger.logMethod()

        if (!isEnabled)
            return false

        // check sdk license
        for (documentType in recognizer.acceptedDocumentTypes) {
            // One unlicensed feature fails the whole frame: a failure is dispatched and
            // recognition is skipped. An empty type list skips this check.
            val sdkFeature: SdkFeature = when (documentType) {
                RootDocumentType.DeIdCardFront -> SdkFeature.IdCardScanning
                RootDocumentType.DeIdCardBack -> SdkFeature.IdCardScanning
                RootDocumentType.DePassport -> SdkFeature.IdCardScanning
                RootDocumentType.DeDriverLicenseFront -> SdkFeature.FeatureDriverLicenseRecognition
                RootDocumentType.DeDriverLicenseBack -> SdkFeature.FeatureDriverLicenseRecognition
            }
            if (!valdeTo.checkLicenseStatus(sdkFeature)) {
                dispatchResult(Result.Failure(GalleroLicenseException(valdeTo.licenseStatus.licenseStatusMessage)))
                return false
            }
        }

        // Call the generic document recognizer.
        val width = previewFrame.width
        val height = previewFrame.height

        val frameOrientation = previewFrame.frameOrientation
        // At 90 or 270 degrees the crop bounds swap width and height.
        val isRotatedFrame = frameOrientation == 90 || frameOrientation == 270

        val croppedFinderRectOrNull = previewFrame.finderRect?.let {
            cropFinderRect(width, height, isRotatedFrame, it)
        }
        // The frame, size and orientation are passed unchanged; only the finder rect is adjusted.
        val result = recognizer.recognize(
                previewFrame.frame,
                previewFrame.width,
                previewFrame.height,
                previewFrame.frameOrientation,
                croppedFinderRectOrNull,
                shouldRecognize
        )

        // If the recognizer returned a result we notify the `resultHandlers`.
        return result?.let { dispatchResult(Result.Success(it)) } ?: true
    }

    /**
     * Builds a rect around the center of [origRect] that extends half the shorter frame side in each direction,
     * clamped to the frame bounds (width and height swapped for rotated frames).
     */
    private fun cropFinderRect(width: Int,
                               height: Int,
                               isRotatedFrame: Boolean,
                               origRect: Rect): Rect {
        val cx = origRect.centerX()
        val cy = origRect.centerY()

        // For a 1280x720 frame this is 360, and a finder centered at (640, 360) gives Rect(280, 0,
        // 1000, 720).
        val potentialCropSize = min(width, height) / 2

        val left = (cx - potentialCropSize).coerceAtLeast(0)
        val top = (cy - potentialCropSize).coerceAtLeast(0)
        val maxWidth = if (isRotatedFrame) height else width
        val maxHeight = if (isRotatedFrame) width else height
        val bottom = (cy + potentialCropSize).coerceAtMost(maxHeight)
        val right = (cx + potentialCropSize).coerceAtMost(maxWidth)
        return Rect(left, top, right, bottom)
    }

    private fun dispatchResult(result: Result<GenericDocumentRecognitionResult, GalleroLicenseException>): Boolean {
        // Uses the non-short-circuit or, so every handler sees the result; true if any handler
        // returns true, false with none.
        var dispatchResult = false
        synchronized(resultHandlers) {
			resultHandlers.forEach {
				dispatchResult = dispatchResult or it.handle(result)
			}
		}
        return dispatchResult
    }

    /**
     * Adds the given [ResultHandler] to the set of result handlers. If at least one handler returns true from
     * [ResultHandler.handle], the dispatch returns true.
     */
    fun addResultHandler(resultHandler: ResultHandler) {
        synchronized(resultHandlers) { resultHandlers.add(resultHandler) }
    }

    /**
     * Remove all [ResultHandler]s from this frame handler.
     */
    fun clearResultHandlers() {
        synchronized(resultHandlers) { resultHandlers.clear() }
    }

	companion object Factory {
		fun attach(
                cameraView: IGalleroCameraView,
                genericDocumentRecognizer: GenericDocumentRecognizer,
                shouldRecognize: Boolean = true
        ): GenericDocumentFrameHandler {
			// A handler already attached to the view is reused, keeping its own recognizer and
			// shouldRecognize instead of the passed ones.
			var handler : GenericDocumentFrameHandler? =cameraView.getAttachedFrameHandler(GenericDocumentFrameHandler::class.java)
			if(handler == null){
				handler = GenericDocumentFrameHandler(genericDocumentRecognizer, shouldRecognize)
			}
			cameraView.addFrameHandler(handler!!)
			return handler
		}
	}
}
