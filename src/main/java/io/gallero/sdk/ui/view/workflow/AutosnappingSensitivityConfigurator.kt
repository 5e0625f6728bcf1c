/*
 * When invoked with Unit, passes the Float stored under the params key in the fragment's camera
 * configuration to the camera view's autosnapping sensitivity setter.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class AutosnappingSensitivityConfigurator(
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : (Unit) -> Unit {

    override operator fun invoke(p1: Unit) {
        fragment.fragmentBinding.cameraView.setAutosnappingSensitivity(
            fragment.cameraConfiguration[params.key] as Float
        )
    }
}
