/*
 * Colors the overlay's controls layout with an integer color looked up in the fragment's camera
 * configuration under the params key.
 */
package io.gallero.sdk.ui.view.workflow

import databinding.CameraOverlayBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class BackgroundColorSetter(
    private val binding: CameraOverlayBinding,
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : (Any) -> Unit {
    /**
     * The passed value is ignored, and the color is read from the configuration map instead.
     */
    override fun invoke(value: Any) {
        binding.controlsLayout.setBackgroundColor(fragment.cameraConfiguration[params.key] as Int)
    }
}
