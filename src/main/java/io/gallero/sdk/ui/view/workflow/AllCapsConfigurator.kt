/*
 * Applies one Boolean camera-configuration entry, found by the params key, as the all-caps setting
 * of both the overlay title and the camera permission button.
 */
package io.gallero.sdk.ui.view.workflow

import databinding.CameraOverlayBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

@Suppress("MagicNumber")
internal class AllCapsConfigurator(
    private val binding: CameraOverlayBinding,
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : (Unit) -> Unit {

    override operator fun invoke(p1: Unit) {
        (fragment.cameraConfiguration[params.key] as Boolean).let {
            binding.titleView.isAllCaps = it
            fragment.fragmentBinding.cameraView.permissionBinding.enableCameraBtn.isAllCaps = it
        }
    }
}
