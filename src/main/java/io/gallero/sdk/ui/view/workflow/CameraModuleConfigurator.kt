/*
 * Copies the CameraModule value stored under the params key in the fragment's camera configuration
 * onto the camera view; a missing or mistyped entry makes the cast throw.
 */
package io.gallero.sdk.ui.view.workflow

import camera2.CameraModule
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class CameraModuleConfigurator(
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : (Unit) -> Unit {

    override operator fun invoke(p1: Unit) {
        fragment.fragmentBinding.cameraView.setCameraModule(
            fragment.cameraConfiguration[params.key] as CameraModule
        )
    }
}
