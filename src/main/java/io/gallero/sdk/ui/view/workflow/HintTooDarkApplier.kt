/*
 * Sets the camera view's too-dark hint text to the String stored under params.key in the
 * fragment's camera configuration.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class HintTooDarkApplier(
        private val params: WorkflowScannerConfigurationParams,
        private val fragment: WorkflowCameraFragment,
) : (Any) -> Unit {
    private fun applyHintTooDark(s: Any) {
        val cameraView = fragment.fragmentBinding.workflowCameraView
        cameraView.hintTooDark = fragment.cameraConfiguration[params.key] as String
    }

    /**
     * The argument is discarded, and the entry is read on each call.
     */
    override fun invoke(p1: Any) = applyHintTooDark(p1)
}
