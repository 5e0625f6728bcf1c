/*
 * Sets the camera view's preview mode from the PreviewMode value that the fragment's camera
 * configuration holds under the params key; nothing else is read or changed.
 */
package io.gallero.sdk.ui.view.workflow

import camera2.PreviewMode
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class CameraPreviewModeConfigurator(
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : (Unit) -> Unit {

    override operator fun invoke(p1: Unit) {
        fragment.fragmentBinding.cameraView.setCameraPreviewMode(
            fragment.cameraConfiguration[params.key] as PreviewMode
        )
    }
}
