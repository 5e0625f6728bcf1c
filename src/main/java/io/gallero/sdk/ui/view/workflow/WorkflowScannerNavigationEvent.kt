package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.entity.workflow.Workflow
import io.gallero.sdk.ui.entity.workflow.WorkflowStepResult
import io.gallero.sdk.ui.utils.Event

sealed class WorkflowScannerNavigationEvent : Event {
    /** A step got its first result and the screen beeps. */
    object PlayBeep : WorkflowScannerNavigationEvent()

    /** All pages are finalized; the results follow the workflow's step order. */
    data class FinishWorkflow(
        val workflow: Workflow,
        val workflowStepResults: List<WorkflowStepResult>
    ) : WorkflowScannerNavigationEvent()
}
