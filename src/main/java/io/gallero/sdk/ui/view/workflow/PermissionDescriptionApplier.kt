/*
 * Sets the camera-permission description text to the String stored under params.key in the
 * fragment's camera configuration. The text sits in the permission layout of the fragment's camera
 * view.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class PermissionDescriptionApplier(
        private val params: WorkflowScannerConfigurationParams,
        private val fragment: WorkflowCameraFragment,
) : (Any) -> Unit {
    private fun applyCameraPermissionDescription(s: Any) {
        // The text view is looked up through the fragment binding on every call instead of being
        // kept in a field.
        val cameraPermissionDescription =
                fragment.fragmentBinding.workflowCameraView.permissionBinding.cameraPermissionDescription
        cameraPermissionDescription.text = fragment.cameraConfiguration[params.key] as String
    }

    override fun invoke(p1: Any) = applyCameraPermissionDescription(p1)
}
