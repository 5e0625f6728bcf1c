/*
 * A finder overlay that takes workflow frame results and passes each successful frame's aspect
 * ratios, detection result, frame size, orientation and polygon to the adaptive overlay's
 * handleDetectionResult.
 */
package io.gallero.sdk.ui.view.workflow

import android.content.Context
import android.util.AttributeSet
import camera2.Result
import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.ui.camera.AdaptiveFinderOverlayView
import io.gallero.sdk.ui.camera.toFinderAspectRatios
import io.gallero.sdk.ui.view.workflow.camera.WorkflowFrameHandler

open class WorkflowFinderOverlayView(context: Context, attr: AttributeSet?) : AdaptiveFinderOverlayView(context, attr) {

    val workflowResultHandler = object : WorkflowFrameHandler.ResultHandler {
        override fun handle(result: Result<WorkflowFrameHandler.DetectedFrameData, GalleroLicenseException>): Boolean {
            (result).apply {
                // Only a successful frame updates the overlay; a failed result carrying a
                // GalleroLicenseException is passed over.
                if (this is Result.Success<*>) {
                    (this.value as WorkflowFrameHandler.DetectedFrameData).apply {
                        // requiredAspectRatios are converted with toFinderAspectRatios before
                        // being passed on.
                        handleDetectionResult(
                            requiredAspectRatios.toFinderAspectRatios(),
                            this.detectionResult,
                            this.frameWidth, this.frameHeight, this.frameOrientation,
                            this.polygon
                        )
                    }
                }
            }
            // The handler returns false for every result, whether it succeeded or failed.
            return false
        }
    }
}
