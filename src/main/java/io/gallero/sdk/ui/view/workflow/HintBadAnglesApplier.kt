/*
 * Sets the camera view's bad-angles hint text to the String stored under params.key in the
 * fragment's camera configuration.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class HintBadAnglesApplier(
        private val params: WorkflowScannerConfigurationParams,
        private val fragment: WorkflowCameraFragment,
) : (Any) -> Unit {
    private fun applyHintBadAngles(s: Any) {
        // Each call reads the entry again, so a changed configuration takes effect the next time
        // this runs.
        val cameraView = fragment.fragmentBinding.workflowCameraView
        cameraView.hintBadAngles =
                fragment.cameraConfiguration[params.key] as String
    }

    override fun invoke(p1: Any) = applyHintBadAngles(p1)
}
