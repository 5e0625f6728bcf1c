/*
 * Sets the polygon view's OK fill color from an integer held in the fragment's camera
 * configuration.
 */
package io.gallero.sdk.ui.view.workflow

import databinding.CameraOverlayBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class FillColorOkSetter(
    private val binding: CameraOverlayBinding,
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : (Any) -> Unit {
    /**
     * Ignores the value argument and looks the color up by params key.
     */
    override fun invoke(value: Any) {
        binding.polygonView.setFillColorOK(fragment.cameraConfiguration[params.key] as Int)
    }
}
