/*
 * Describes a workflow step: its prompt text, required page aspect ratios, which pages it wants,
 * and a validation handler that checks the step's result and may return an error.
 */
package io.gallero.sdk.ui.entity.workflow

import android.os.Parcelable

import io.gallero.sdk.core.contourdetector.PageAspectRatio

import java.io.Serializable

abstract class WorkflowStep(
    open val title: String,
    open val message: String,
    open val requiredAspectRatios: List<PageAspectRatio>,
    open val wantsCapturedPage: Boolean,
    open val wantsVideoFramePage: Boolean,
    workflowStepValidation: WorkflowStepValidationHandler<out WorkflowStepResult> = DefaultValidationHandler
) : Parcelable {

    /**
     * The constructor accepts a handler for any result subtype, and the cast stores it as taking
     * the base result type so it can be invoked on any step result.
     */
    open val workflowStepValidation: WorkflowStepValidationHandler<WorkflowStepResult> = workflowStepValidation as WorkflowStepValidationHandler<WorkflowStepResult>

    /**
     * True when a captured page is kept only if its detection is OK.
     */
    open val wantsDetectionResultOK: Boolean get() = false

    interface WorkflowStepValidationHandler<T : WorkflowStepResult> : Serializable {
        operator fun invoke(it: T): WorkflowStepError?
    }
}
