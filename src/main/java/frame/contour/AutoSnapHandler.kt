/*
 * Feeds per-frame contour results from a ContourFrameHandler into the snapping logic inherited
 * from BaseAutoSnapHandler. Instances come only from the two companion factories, which either
 * register a frame handler on the camera view or reuse one already attached. The init block then
 * subscribes a listener, and each successful result becomes a SnapCandidate while the handler is
 * resumed. detach() reverses the subscription, and it removes the frame handler from the view only
 * when this object added it.
 */
package frame.contour

import android.view.View
import autosnap.BaseAutoSnapHandler
import camera2.Result
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.ui.camera.IGalleroCameraView

/**
 * needDetachFromView is true only when the creating factory added the frame handler to the view,
 * so detach never removes a handler that someone else attached.
 */
class AutoSnapHandler private constructor(
    private val cameraView: IGalleroCameraView,
    private val frameHandler: ContourFrameHandler,
    private val needDetachFromView: Boolean
) : BaseAutoSnapHandler(cameraView) {

    // Forwards detection results of the frame handler to this snapping handler
    private val resultListener = object : ContourFrameHandler.ResultHandler {
        override fun handle(result: Result<ContourFrameHandler.DetectedFrame, GalleroLicenseException>): Boolean =
            handleResult(result)
    }

    init {
        frameHandler.addHandler(resultListener)
    }

    /**
     * License failures are dropped. The method always returns false, so this listener never
     * reports a frame as handled to notifyHandlers.
     */
    private fun handleResult(result: Result<ContourFrameHandler.DetectedFrame, GalleroLicenseException>): Boolean {
        if (result is Result.Success<ContourFrameHandler.DetectedFrame>) {
            val data = result.value
            if (isResumed.get()) {
                trySnap(BaseAutoSnapHandler.SnapCandidate(data.detectionResult, data.polygon))
            }
        }

        return false
    }

    override fun detach() {
        frameHandler.removeHandler(resultListener)
        if (needDetachFromView) {
            cameraView.removeFrameHandler(frameHandler)
        }
    }

    companion object {
        @JvmStatic
        fun attachFrameHandler(cameraView: IGalleroCameraView, frameHandler: ContourFrameHandler): AutoSnapHandler {
            cameraView.addFrameHandler(frameHandler)
            return AutoSnapHandler(cameraView, frameHandler, true)
        }

        /**
         * When a ContourFrameHandler is already attached it is reused and contourDetector is
         * ignored. The view must also be an android View, because the cast is needed for its
         * context.
         */
        fun attachDetector(cameraView: IGalleroCameraView, contourDetector: ContourDetector): AutoSnapHandler {
            val existing = cameraView.getAttachedFrameHandler(ContourFrameHandler::class.java)
            val handler = existing
                ?: ContourFrameHandler((cameraView as View).context, contourDetector)
            if (existing == null) {
                cameraView.addFrameHandler(handler)
            }
            return AutoSnapHandler(cameraView, handler, existing == null)
        }
    }
}
