/*
 * Caches a step result for the current step, then saves the captured image bytes using the step's
 * required aspect ratios and scan area, falling back to the full unit rectangle when there is no
 * scan area. Every path dereferences currentStep, so it must be set.
 */
package io.gallero.sdk.ui.view.workflow

import android.graphics.RectF
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.ui.entity.workflow.WorkflowStepResult

private class StorePageInDraftRepositoryBlock(
    private val model: WorkflowCameraViewModel,
    private val imageBytes: ByteArray,
    private val captureInfo: CaptureInfo
) {
    suspend fun invoke(data: WorkflowStepResult?): Any? {
        // cache WorkflowStepResult
        if (data != null) {
            // A non-null result takes the captured and video-frame pages of the existing result,
            // if any, before replacing it in the cache.
            model.stepsCache.currentStepResult()?.let {
                // copy all pre-filled data to new result
                data.capturedPage = it.capturedPage
                data.videoFramePage = it.videoFramePage

                // insert new result into cache
                model.stepsCache.stepResults[model.stepsCache.currentStep!!] = data
            } ?: run {
                // insert new result into cache
                model.stepsCache.stepResults[model.stepsCache.currentStep!!] = data
            }
        }

        // cache captured image
        return model.saveTakenPictureUseCase.saveTakenPicture(
            imageBytes,
            captureInfo,
            model.imageScale,
            model.stepsCache.currentStep!!.requiredAspectRatios,
            model.stepsCache.currentStepScanArea()?.rectOfInterest ?: RectF(0f, 0f, 1f, 1f),
            model.documentImageSizeLimit
        )
    }
}
