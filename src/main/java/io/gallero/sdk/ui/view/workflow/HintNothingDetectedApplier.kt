/*
 * Sets the camera view's nothing-detected hint text to the String stored under params.key in the
 * fragment's camera configuration.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class HintNothingDetectedApplier(
        private val params: WorkflowScannerConfigurationParams,
        private val fragment: WorkflowCameraFragment,
) : (Any) -> Unit {
    private fun applyHintNothingDetected(s: Any) {
        val cameraView = fragment.fragmentBinding.workflowCameraView
        cameraView.hintNothingDetected =
                fragment.cameraConfiguration[params.key] as String
    }

    /**
     * The argument is ignored, and the text always comes from the current configuration entry.
     */
    override fun invoke(p1: Any) = applyHintNothingDetected(p1)
}
