/*
 * Sets the hint view's text color to the Int stored under the params key in the fragment's camera
 * configuration; the cast throws if the entry is missing.
 */
package io.gallero.sdk.ui.view.workflow

import databinding.CameraOverlayBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class HintTextColorConfigurator(
    private val binding: CameraOverlayBinding,
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : (Unit) -> Unit {

    override operator fun invoke(p1: Unit) {
        binding.hintView.setTextColor(fragment.cameraConfiguration[params.key] as Int)
    }
}
