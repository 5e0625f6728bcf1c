/*
 * Sets the camera view's off-center hint text to the String stored under params.key in the
 * fragment's camera configuration.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class HintOffCenterApplier(
        private val params: WorkflowScannerConfigurationParams,
        private val fragment: WorkflowCameraFragment,
) : (Any) -> Unit {
    private fun applyHintOffCenter(s: Any) {
        val cameraView = fragment.fragmentBinding.workflowCameraView
        // The entry must be a String, or the cast throws before the hint changes.
        cameraView.hintOffCenter =
                fragment.cameraConfiguration[params.key] as String
    }

    override fun invoke(p1: Any) = applyHintOffCenter(p1)
}
