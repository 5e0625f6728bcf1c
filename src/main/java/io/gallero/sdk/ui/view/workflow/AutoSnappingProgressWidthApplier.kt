/*
 * Passes the Int stored under params.key in the fragment's camera configuration to the polygon
 * view as its auto-snapping progress stroke width.
 */
package io.gallero.sdk.ui.view.workflow

import databinding.CameraOverlayBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class AutoSnappingProgressWidthApplier(
        private val binding: CameraOverlayBinding,
        private val params: WorkflowScannerConfigurationParams,
        private val fragment: WorkflowCameraFragment,
) : (Any) -> Unit {
    private fun applyAutoSnappingProgressStrokeWidth(s: Any) {
        binding.polygonView.setAutoSnappingProgressStrokeWidth(
            fragment.cameraConfiguration[params.key] as Int
        )
    }

    /**
     * The invoke argument is unused. The width comes from the configuration entry, read fresh on
     * each call.
     */
    override fun invoke(p1: Any) = applyAutoSnappingProgressStrokeWidth(p1)
}
