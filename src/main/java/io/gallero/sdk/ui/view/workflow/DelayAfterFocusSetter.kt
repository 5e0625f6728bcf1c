/*
 * Sets how many milliseconds the camera container waits after focus completes, taking the amount
 * from the fragment's camera configuration.
 */
package io.gallero.sdk.ui.view.workflow

import databinding.CameraOverlayBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class DelayAfterFocusSetter(
    private val binding: CameraOverlayBinding,
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // The entry must be a Long, so a boxed Int fails the cast.
        binding.cameraContainer.setDelayAfterFocusCompleteMs(fragment.cameraConfiguration[params.key] as Long)
    }
}
