/*
 * Runs the scanner that the factory picks for the current workflow step over a captured image. The
 * step's own validation then judges the result. A valid result is emitted once through a buffered
 * cold flow. A failed check instead ends the flow with InvalidDetectionResult, which carries the
 * step error and uses its localized description as the exception message.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.RectF
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.entity.workflow.WorkflowStepError
import io.gallero.sdk.ui.entity.workflow.WorkflowStepResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow

class WorkflowDetectionUseCase(private val workflowScannersFactory: WorkflowScannersFactory) {
    class InvalidDetectionResult(val workflowStepError: WorkflowStepError) : RuntimeException(workflowStepError.localizedDescription)

    fun detect(
        currentStep: WorkflowStep,
        image: ByteArray,
        captureInfo: CaptureInfo,
        finderRectF: RectF?
    ): Flow<WorkflowStepResult> = flow {

        val detectionResult = workflowScannersFactory.scannerForStep(currentStep)
            .scanOnCapturedImage(
                image = image,
                captureInfoImageOrientation = captureInfo.imageOrientation,
                finderRectF = finderRectF
            )


        /**
         * A null return means the result is acceptable. A non-null error throws before anything is
         * emitted, so the collector receives either the result or the exception, never both.
         */
        val validationError = currentStep.workflowStepValidation(detectionResult)
        if (validationError != null) {
            throw InvalidDetectionResult(validationError)
        }

        emit(detectionResult)

    }.buffer(1)


}
