/*
 * Passes a configured Boolean flag from the fragment's camera configuration to the view model's
 * cleanup-on-cancel setting.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class CleanupOnCancelSetter(
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // A null or non-Boolean entry throws here.
        fragment.workflowCameraViewModel.setCleanupOnCancel(fragment.cameraConfiguration[params.key] as Boolean)
    }
}
