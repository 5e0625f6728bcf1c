/*
 * Passes the Int stored under params.key in the fragment's camera configuration to the polygon
 * view as its auto-snapping progress stroke colour.
 */
package io.gallero.sdk.ui.view.workflow

import databinding.CameraOverlayBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class AutoSnappingProgressColorApplier(
        private val binding: CameraOverlayBinding,
        private val params: WorkflowScannerConfigurationParams,
        private val fragment: WorkflowCameraFragment,
) : (Any) -> Unit {
    private fun applyAutoSnappingProgressStrokeColor(s: Any) {
        // Each call reads the entry again. A value of another type makes the cast throw before the
        // setter runs.
        binding.polygonView.setAutoSnappingProgressStrokeColor(
            fragment.cameraConfiguration[params.key] as Int
        )
    }

    override fun invoke(p1: Any) = applyAutoSnappingProgressStrokeColor(p1)
}
