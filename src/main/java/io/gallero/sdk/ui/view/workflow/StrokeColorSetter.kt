/*
 * Sets the polygon view's stroke color from an integer held in the fragment's camera
 * configuration.
 */
package io.gallero.sdk.ui.view.workflow

import databinding.CameraOverlayBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class StrokeColorSetter(
    private val binding: CameraOverlayBinding,
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // The OK stroke color is set separately by ProgressColorSetter.
        binding.polygonView.setStrokeColor(fragment.cameraConfiguration[params.key] as Int)
    }
}
