/*
 * Forwards the Boolean stored under params.key in the fragment's camera configuration to the
 * fragment's view model, not to a view.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class FlashEnabledApplier(
        private val params: WorkflowScannerConfigurationParams,
        private val fragment: WorkflowCameraFragment,
) : (Any) -> Unit {
    private fun applyFlashEnabled(s: Any) {
        val viewModel = fragment.workflowCameraViewModel
        viewModel.setFlashEnabled(fragment.cameraConfiguration[params.key] as Boolean)
    }

    /**
     * The argument is ignored, and the flash state is taken only from the configuration entry.
     */
    override fun invoke(p1: Any) = applyFlashEnabled(p1)
}
