/*
 * Sets the main text view's text color to the Int stored under the params key in the fragment's
 * camera configuration, with no check for null or type.
 */
package io.gallero.sdk.ui.view.workflow

import databinding.CameraOverlayBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class TextColorConfigurator(
    private val binding: CameraOverlayBinding,
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : (Unit) -> Unit {

    override operator fun invoke(p1: Unit) {
        binding.textView.setTextColor(fragment.cameraConfiguration[params.key] as Int)
    }
}
