/*
 * Sets the cancel view's image from a drawable resource id held in the fragment's camera
 * configuration.
 */
package io.gallero.sdk.ui.view.workflow

import databinding.CameraOverlayBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class CancelImageSetter(
    private val binding: CameraOverlayBinding,
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // A missing or non-Int entry makes the cast throw before the image changes.
        binding.cancelView.setImageDrawableResource(fragment.cameraConfiguration[params.key] as Int)
    }
}
