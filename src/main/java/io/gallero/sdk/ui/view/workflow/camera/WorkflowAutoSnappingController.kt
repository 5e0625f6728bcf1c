/*
 * Triggers automatic snapping from workflow detection results. The constructor attaches the given
 * WorkflowFrameHandler to the camera view and subscribes a private result handler, so each
 * processed frame reaches handleResult. When the controller is resumed and the step wants a
 * captured page, the detection result and polygon go to trySnap. detach only unsubscribes; the
 * frame handler stays on the camera view.
 */
package io.gallero.sdk.ui.view.workflow.camera

import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.ui.camera.IGalleroCameraView
import autosnap.BaseAutoSnapHandler
import camera2.Result

/**
 * Capture data automatically.
 *
 */

class WorkflowAutoSnappingController(cameraView: IGalleroCameraView,
                                     private val workflowFrameHandler: WorkflowFrameHandler
)
    : BaseAutoSnapHandler(cameraView) {

    private val resultHandler = object : WorkflowFrameHandler.ResultHandler {
        override fun handle(result: Result<WorkflowFrameHandler.DetectedFrameData, GalleroLicenseException>) =
                handleResult(result)
    }

    init {
        cameraView.addFrameHandler(workflowFrameHandler)
        // Registered after the frame handler is added, so it receives every broadcast from the
        // first frame onward.
        workflowFrameHandler.addResultHandler(resultHandler)
    }

    // Snapping is triggered as a side effect; the result is never marked as consumed.
    private fun handleResult(result: Result<WorkflowFrameHandler.DetectedFrameData, GalleroLicenseException>): Boolean = when (result) {
        is Result.Success -> when {
            !isResumed.get() -> false
            // A frame whose scanner produced no step result never snaps.
            result.value.workflowStepResult == null -> false
            result.value.workflowStepResult.step.wantsCapturedPage -> {
                trySnap(BaseAutoSnapHandler.SnapCandidate(result.value.detectionResult, result.value.polygon))
                false
            }
            else -> false
        }
        else -> false
    }

    /**
     * The frame handler stays attached here, so it keeps scanning and notifying any other
     * subscribers.
     */
    override fun detach() {
        workflowFrameHandler.removeResultHandler(resultHandler)
    }


    companion object {

        fun attach(cameraView: IGalleroCameraView, workflowFrameHandler: WorkflowFrameHandler): WorkflowAutoSnappingController =
                WorkflowAutoSnappingController(cameraView, workflowFrameHandler)
    }
}
