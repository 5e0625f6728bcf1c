/*
 * Sets the camera view's too-noisy hint text to the String stored under params.key in the
 * fragment's camera configuration.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class HintTooNoisyApplier(
        private val params: WorkflowScannerConfigurationParams,
        private val fragment: WorkflowCameraFragment,
) : (Any) -> Unit {
    private fun applyHintTooNoisy(s: Any) {
        val cameraView = fragment.fragmentBinding.workflowCameraView
        // A non-String entry makes this cast throw, and the old hint stays.
        cameraView.hintTooNoisy =
                fragment.cameraConfiguration[params.key] as String
    }

    override fun invoke(p1: Any) = applyHintTooNoisy(p1)
}
