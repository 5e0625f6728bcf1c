/*
 * Validation handler that accepts every step result by always returning no error.
 */
package io.gallero.sdk.ui.entity.workflow

/**
 * Default setting of step validation.
 */
internal object DefaultValidationHandler : WorkflowStep.WorkflowStepValidationHandler<WorkflowStepResult> {
    override fun invoke(it: WorkflowStepResult): WorkflowStepError? {
        return null
    }
}
