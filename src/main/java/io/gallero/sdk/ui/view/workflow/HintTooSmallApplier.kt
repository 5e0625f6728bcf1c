/*
 * Sets the camera view's too-small hint text to the String stored under params.key in the
 * fragment's camera configuration.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class HintTooSmallApplier(
        private val params: WorkflowScannerConfigurationParams,
        private val fragment: WorkflowCameraFragment,
) : (Any) -> Unit {
    private fun applyHintTooSmall(s: Any) {
        val cameraView = fragment.fragmentBinding.workflowCameraView
        cameraView.hintTooSmall = fragment.cameraConfiguration[params.key] as String
    }

    /**
     * The argument is unused, and only the configuration entry is applied.
     */
    override fun invoke(p1: Any) = applyHintTooSmall(p1)
}
