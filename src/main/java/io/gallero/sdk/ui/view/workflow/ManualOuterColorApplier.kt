/*
 * Sets the shutter button's manual-mode outer colour from the entry under params.key in the
 * fragment's camera configuration. The entry is read again each time the function is invoked.
 */
package io.gallero.sdk.ui.view.workflow

import databinding.CameraOverlayBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class ManualOuterColorApplier(
        private val binding: CameraOverlayBinding,
        private val params: WorkflowScannerConfigurationParams,
        private val fragment: WorkflowCameraFragment,
) : (Any) -> Unit {
    private fun applyShutterButtonManualOuterColor(s: Any) {
        binding.shutterButton.shutterButtonManualOuterColor =
                fragment.cameraConfiguration[params.key] as Int
    }

    /**
     * The passed argument is discarded, and only the configuration entry is applied. That entry
     * must be an Int.
     */
    override fun invoke(p1: Any) = applyShutterButtonManualOuterColor(p1)
}
