/*
 * Sets the secondary text view's text color from the Int under the params key; unlike the hint
 * background, no default is used when the entry is absent.
 */
package io.gallero.sdk.ui.view.workflow

import databinding.CameraOverlayBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class SecondaryTextColorConfigurator(
    private val binding: CameraOverlayBinding,
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : (Unit) -> Unit {

    override operator fun invoke(p1: Unit) {
        binding.secondaryTextView.setTextColor(fragment.cameraConfiguration[params.key] as Int)
    }
}
