/*
 * Turns the polygon view's auto-snap progress display on or off, using the Boolean stored under
 * params.key in the fragment's camera configuration.
 */
package io.gallero.sdk.ui.view.workflow

import databinding.CameraOverlayBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class AutoSnapProgressEnabledApplier(
        private val binding: CameraOverlayBinding,
        private val params: WorkflowScannerConfigurationParams,
        private val fragment: WorkflowCameraFragment,
) : (Any) -> Unit {
    private fun applyAutoSnapProgressEnabled(s: Any) {
        binding.polygonView.autoSnapProgressEnabled =
                fragment.cameraConfiguration[params.key] as Boolean
    }

    /**
     * The argument is ignored, so repeated calls reapply whatever the configuration entry holds at
     * that moment.
     */
    override fun invoke(p1: Any) = applyAutoSnapProgressEnabled(p1)
}
