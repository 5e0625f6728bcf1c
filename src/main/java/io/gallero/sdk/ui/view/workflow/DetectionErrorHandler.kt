/*
 * Handles a failed detection: an invalid-detection result sets error processing, schedules its
 * reset for toast errors and emits the step error; then every throwable restarts the current step
 * and is logged.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.entity.workflow.WorkflowStepError
import io.gallero.sdk.ui.view.interactor.WorkflowDetectionUseCase

/**
 * Trigger error in view
 */
private class PreviewHandlerInvalidDetectionError(
    private val model: WorkflowCameraViewModel,
) {
    suspend fun invoke(throwable: Throwable) {
        if (throwable is WorkflowDetectionUseCase.InvalidDetectionResult) {
            model.errorProcessing.value = true

            // add delay for removing error.
            if (throwable.workflowStepError.showMode == WorkflowStepError.ShowMode.TOAST) {
                model.disableErrorProcessingWithDelay()
            }
            model.workflowStepError.emit(throwable.workflowStepError)
        }

        model.restartCurrentStep()
        model.logger.logException(throwable)
    }
}
