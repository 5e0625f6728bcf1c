/*
 * Applies the CameraOrientationMode held under the params key in the fragment's camera
 * configuration to the camera view. The cast throws when that entry is absent or of another type.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class CameraOrientationConfigurator(
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : (Unit) -> Unit {

    override operator fun invoke(p1: Unit) {
        fragment.fragmentBinding.cameraView.setCameraOrientationMode(
            fragment.cameraConfiguration[params.key] as CameraOrientationMode
        )
    }
}
