/*
 * Puts a configured string from the fragment's camera configuration onto the cancel view as its
 * text.
 */
package io.gallero.sdk.ui.view.workflow

import databinding.CameraOverlayBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class CancelTextSetter(
    private val binding: CameraOverlayBinding,
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : (Any) -> Unit {
    /**
     * The value argument is unused, and the text is read again by key.
     */
    override fun invoke(value: Any) {
        binding.cancelView.setText(fragment.cameraConfiguration[params.key] as String)
    }
}
