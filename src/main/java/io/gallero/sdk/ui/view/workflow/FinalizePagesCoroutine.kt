/*
 * Finalizes the captured pages on the background dispatcher and navigates based on the outcome. On
 * failure it logs the error, removes cached pages only when cleanupOnCancel is set, and cancels.
 * On success it finishes the workflow with the step results in workflow step order.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

internal class FinalizePagesCoroutine(
    private val model: WorkflowCameraViewModel,
    private val pages: ArrayList<Page>
) {
    suspend operator fun invoke() {
        model.finalizePagesUseCase.finalizePages(pages)
            .catch { throwable: Throwable ->
                model.logger.logException(throwable)
                if (!model.cleanupOnCancel) {
                    // don't remove page from cache.
                } else {
                    model.removeCachedPages()
                }
                model.navigate(CommonNavigationEvent.Cancel)
            }
            .flowOn(model.dispatchersProvider.background)
            .collect {
                // pages finalized successfully
                val workflow = model.workflow
                // Steps without a cached result are skipped, so the list can be shorter than the
                // workflow's steps.
                val workflowStepResults = model.workflow.steps
                    .filter { model.stepsCache.stepResults[it] != null }
                    .map { model.stepsCache.stepResults[it]!! }
                val event = WorkflowScannerNavigationEvent.FinishWorkflow(workflow, workflowStepResults)
                model.navigate(event)
            }
    }
}
