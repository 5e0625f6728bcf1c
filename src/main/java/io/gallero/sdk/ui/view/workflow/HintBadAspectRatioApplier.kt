/*
 * Sets the camera view's bad-aspect-ratio hint text to the String stored under params.key in the
 * fragment's camera configuration.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class HintBadAspectRatioApplier(
        private val params: WorkflowScannerConfigurationParams,
        private val fragment: WorkflowCameraFragment,
) : (Any) -> Unit {
    private fun applyHintBadAspectRatio(s: Any) {
        val cameraView = fragment.fragmentBinding.workflowCameraView
        // A value that is not a String makes this cast throw.
        cameraView.hintBadAspectRatio =
                fragment.cameraConfiguration[params.key] as String
    }

    override fun invoke(p1: Any) = applyHintBadAspectRatio(p1)
}
