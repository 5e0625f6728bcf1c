/*
 * Copies a configured string from the fragment's camera configuration into the camera view's
 * hintDontMove property.
 */
package io.gallero.sdk.ui.view.workflow

import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class HintTextSetter(
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // Goes through the fragment's own binding, because this class takes no overlay binding.
        fragment.fragmentBinding.cameraView.hintDontMove = fragment.cameraConfiguration[params.key] as String
    }
}
