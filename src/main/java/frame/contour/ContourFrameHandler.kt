/*
 * Runs contour detection on camera preview frames and broadcasts each outcome to registered
 * ResultHandlers. For every frame, handleFrame checks the license, pushes orientation-adjusted
 * aspect ratios and the rect of interest into the detector, and runs detection. It then re-grades
 * an OK-type result against the frame's finder rect. The result reaches subscribers as a
 * DetectedFrame wrapped in Result.Success; a license failure arrives as Result.Failure instead.
 * Detector settings made through the setters persist on the shared ContourDetector, while required
 * aspect ratios are applied lazily on the next frame.
 */
package frame.contour

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import license.SdkFeature
import camera2.FrameHandler
import camera2.Result
import geometry.PolygonProvider
import io.gallero.sap.ValdeTo
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.core.contourdetector.PageAspectRatio
import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.Logger
import java.util.Collections
import java.util.LinkedHashSet
import logging.LoggerFactory
import res.Dimens
import valdeto.GalleroLicenser

class ContourFrameHandler(
    context: Context,
    private val contourDetector: ContourDetector,
) : FrameHandler {

    //region Inner Classes

    class DetectedFrame(
        val detectionResult: DetectionResult,
        polygon: List<PointF>,
        val frameOrientation: Int,
        val frameWidth: Int,
        val frameHeight: Int,
        val detectionScore: Double,
        val finderRect: Rect?,
        val requiredPageAspectRatios: List<PageAspectRatio>
    ) {
        /**
         * A read-only view over the given list, so subscribers cannot change the polygon through
         * this property.
         */
        val polygon: List<PointF> = Collections.unmodifiableList(polygon)
    }

    interface ResultHandler : camera2.ResultHandler<DetectedFrame, GalleroLicenseException>

    //endregion

    //region Static Methods

    companion object {

        /**
         * The returned handler is passed to addFrameHandler whether it was found on the view or
         * newly created.
         */
        fun attach(cameraView: IGalleroCameraView, detector: ContourDetector): ContourFrameHandler {
            val handler = cameraView.getAttachedFrameHandler(ContourFrameHandler::class.java)
                ?: ContourFrameHandler((cameraView as View).context, detector)
            cameraView.addFrameHandler(handler)
            return handler
        }

    }

    //endregion

    //region Fields

    var isEnabled: Boolean = true

    /**
     * Insertion order decides notification order, and adding the same handler twice has no effect.
     * Access is guarded by locking on the set itself.
     */
    private val handlers: MutableSet<ResultHandler> = LinkedHashSet()

    private val valdeTo: ValdeTo = GalleroLicenser.getInstance()
    private val logger: Logger = LoggerFactory.getLogger()

    /**
     * Both tolerances are pixel sizes, compared in isTooSmall and isOffCenter against edge
     * distances between the finder rect and the detected polygon's rect.
     */
    private val smallSizeTolerance: Int =
        context.resources.getDimensionPixelSize(Dimens.smallSizeTolerance)

    private val offCenterTolerance: Int =
        context.resources.getDimensionPixelSize(Dimens.offCenterTolerance)

    /**
     * Kept in page orientation and re-sent to the detector on every frame, swapped as needed.
     * While empty, the too-small check in refineDetectionResult is skipped.
     */
    private var requiredAspectRatios: List<PageAspectRatio> = emptyList()

    //endregion

    //region Methods

    // Re-checks a successful detection against the finder rect: the polygon may reach outside it
    // (off center) or, when aspect ratios are required, stay too far inside it (too small).
    private fun refineDetectionResult(
        frame: FrameHandler.PreviewFrame,
        detectionResult: DetectionResult,
        polygon: List<PointF>
    ): DetectionResult {
        var result = detectionResult
        val finderRect = frame.finderRect
        if (!(finderRect == null || finderRect.isEmpty)) {
            if (result == DetectionResult.OK || result == DetectionResult.OK_BUT_BAD_ASPECT_RATIO
                || result == DetectionResult.OK_BUT_TOO_SMALL
                || result == DetectionResult.OK_BUT_BAD_ANGLES
            ) {
                val points = PolygonProvider.rotatePolygon(polygon, frame.frameOrientation)
                // At 90 or 270 degrees the frame's sides swap; a 1920x1080 frame at 90 gives
                // imageWidth 1080 and imageHeight 1920.
                val imageSwapped = frame.frameOrientation % 180 != 0
                val imageWidth = if (imageSwapped) frame.height else frame.width
                val imageHeight = if (imageSwapped) frame.width else frame.height
                // Points 0 and 2 of the rotated polygon are used as opposite corners, and their
                // coordinates are scaled as fractions of the image size into pixels.
                val detectionRect = Rect(
                    (points[0].x * imageWidth).toInt(),
                    (points[0].y * imageHeight).toInt(),
                    (points[2].x * imageWidth).toInt(),
                    (points[2].y * imageHeight).toInt()
                )
                // The off-center check comes first, so a polygon that is both off center and too
                // small reports OK_OFF_CENTER.
                result = when {
                    isOffCenter(finderRect, detectionRect) -> DetectionResult.OK_OFF_CENTER
                    requiredAspectRatios.isNotEmpty() && isTooSmall(finderRect, detectionRect) -> DetectionResult.OK_BUT_TOO_SMALL
                    else -> result
                }
            }
        }
        return result
    }

    private fun rotateRequiredAspectRatios(frameOrientation: Int) {
        if (requiredAspectRatios.isNotEmpty()) {
            // An orientation of 90 or 270 swaps every ratio, turning 3:4 into 4:3, while 0 and 180
            // keep it as it is.
            val rotation = frameOrientation % 180
            contourDetector.setRequiredAspectRatios(
                requiredAspectRatios.map { req ->
                    if (rotation == 0) {
                        PageAspectRatio(req.width, req.height)
                    } else {
                        PageAspectRatio(req.height, req.width)
                    }
                }
            )
        } else {
            contourDetector.setRequiredAspectRatios(emptyList())
        }
    }

    private fun updateRectOfInterest(frameOrientation: Int, frameVisibleRect: RectF?) {
        frameVisibleRect?.let {
            val rect: RectF = RectF(it)
            val m = Matrix()
            // The rect is rotated about (0.5, 0.5), treating it as normalized coordinates, and
            // mapRect stores the rotated bounding box. A null visibleRect leaves the detector's
            // previous rect of interest in place.
            m.setRotate(frameOrientation.toFloat(), 0.5f, 0.5f)
            m.mapRect(rect)
            contourDetector.setRectOfInterest(rect)
        }
    }

    /**
     * The polygon is too small when any edge sits more than the tolerance inside the finder. With
     * a finder left of 100, a polygon left of 130 and a tolerance of 20, the gap of 30 exceeds 20,
     * so the result is true.
     */
    private fun isTooSmall(finderRect: Rect, polygonRect: Rect): Boolean {
        return !(polygonRect.left - finderRect.left <= smallSizeTolerance && polygonRect.top - finderRect.top <= smallSizeTolerance
                && finderRect.bottom - polygonRect.bottom <= smallSizeTolerance && finderRect.right - polygonRect.right <= smallSizeTolerance)
    }

    /**
     * The polygon is off center when any edge reaches more than the tolerance outside the finder.
     * With a finder left of 100, a polygon left of 80 and a tolerance of 15, the overshoot of 20
     * exceeds 15, so the result is true.
     */
    private fun isOffCenter(finderRect: Rect, polygonRect: Rect): Boolean {
        return !(finderRect.left - polygonRect.left <= offCenterTolerance && finderRect.top - polygonRect.top <= offCenterTolerance
                && polygonRect.bottom - finderRect.bottom <= offCenterTolerance && polygonRect.right - finderRect.right <= offCenterTolerance)
    }

    fun addHandler(handler: ResultHandler) {
        synchronized(handlers) {
            handlers.add(handler)
        }
    }

    fun notifyHandlers(result: Result<DetectedFrame, GalleroLicenseException>): Boolean {
        synchronized(handlers) {
            var handled = false
            // Iterating a copy lets a handler add or remove handlers during handle. The
            // non-short-circuit or makes every handler run even after one returns true.
            for (handler in handlers.toList()) {
                handled = handled or handler.handle(result)
            }
            return handled
        }
    }

    fun removeHandler(handler: ResultHandler) {
        synchronized(handlers) {
            handlers.remove(handler)
        }
    }

    /**
     * Synchronized on the instance, so frames are processed one at a time. Detector settings are
     * applied before detect so that the same frame uses them.
     */
    @Synchronized
    override fun handleFrame(frame: FrameHandler.PreviewFrame): Boolean {
        logger.logMethod()
        if (!isEnabled) {
            return false
        }
        return if (valdeTo.checkLicenseStatus(SdkFeature.EdgeDetection)) {
            rotateRequiredAspectRatios(frame.frameOrientation)
            updateRectOfInterest(frame.frameOrientation, frame.visibleRect)

            val rawDetectionResult = contourDetector.detect(frame.frame, frame.width, frame.height)
            // A null detector result is treated as nothing detected, and a null polygon becomes
            // empty.
            val detectionResult = rawDetectionResult ?: DetectionResult.ERROR_NOTHING_DETECTED
            val rawPolygon = contourDetector.polygonF
            val polygon: List<PointF> = rawPolygon ?: emptyList()

            val refinedDetectionResult: DetectionResult =
                refineDetectionResult(frame, detectionResult, polygon)

            notifyHandlers(
                Result.Success(
                    DetectedFrame(
                        detectionResult = refinedDetectionResult,
                        polygon = polygon,
                        frameOrientation = frame.frameOrientation,
                        frameWidth = frame.width,
                        frameHeight = frame.height,
                        detectionScore = contourDetector.detectionScore,
                        finderRect = frame.finderRect,
                        requiredPageAspectRatios = this.requiredAspectRatios
                    )
                )
            )
        } else {
            notifyHandlers(Result.Failure(GalleroLicenseException(valdeTo.licenseStatus.licenseStatusMessage)))
            // Subscribers hear about the license failure, but the frame is always reported as not
            // handled.
            false
        }
    }

    fun setAcceptedAngleScore(acceptedAngleScore: Double) {
        // Both bounds are inclusive, so 0 and 100 are accepted.
        if (acceptedAngleScore < 0 || acceptedAngleScore > 100) {
            throw IllegalArgumentException("Invalid acceptedAngleScore value.")
        }
        contourDetector.setAcceptedAngleScore(acceptedAngleScore)
    }

    fun setAcceptedSizeScore(acceptedSizeScore: Double) {
        if (acceptedSizeScore < 0 || acceptedSizeScore > 100) {
            throw IllegalArgumentException("Invalid acceptedSizeScore value.")
        }
        contourDetector.setAcceptedSizeScore(acceptedSizeScore)
    }

    fun setRequiredAspectRatios(requiredPageAspectRatios: List<PageAspectRatio>?) {
        // Null clears the ratios. The new value reaches the detector only when the next frame is
        // handled.
        this.requiredAspectRatios = requiredPageAspectRatios ?: emptyList()
    }

    //endregion

}
