/*
 * Switches shadow drawing on the polygon view according to the Boolean stored under params.key in
 * the fragment's camera configuration.
 */
package io.gallero.sdk.ui.view.workflow

import databinding.CameraOverlayBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class DrawShadowsApplier(
        private val binding: CameraOverlayBinding,
        private val params: WorkflowScannerConfigurationParams,
        private val fragment: WorkflowCameraFragment,
) : (Any) -> Unit {
    private fun applyDrawShadows(s: Any) {
        // A non-Boolean entry makes the cast throw, so the setter is not reached and the view
        // keeps its previous setting.
        binding.polygonView.setDrawShadows(
            fragment.cameraConfiguration[params.key] as Boolean
        )
    }

    override fun invoke(p1: Any) = applyDrawShadows(p1)
}
