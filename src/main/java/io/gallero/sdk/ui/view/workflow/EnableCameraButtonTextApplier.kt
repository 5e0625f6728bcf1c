/*
 * Sets the label of the enable-camera button to the String stored under params.key in the
 * fragment's camera configuration. The button sits in the permission layout of the fragment's
 * camera view.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class EnableCameraButtonTextApplier(
        private val params: WorkflowScannerConfigurationParams,
        private val fragment: WorkflowCameraFragment,
) : (Any) -> Unit {
    private fun applyEnableCameraButtonText(s: Any) {
        // The button is looked up through the fragment binding on every call instead of being kept
        // in a field.
        val enableCameraButton =
                fragment.fragmentBinding.workflowCameraView.permissionBinding.enableCameraBtn
        enableCameraButton.text = fragment.cameraConfiguration[params.key] as String
    }

    override operator fun invoke(p1: Any) = applyEnableCameraButtonText(p1)
}
