/*
 * Sets the shutter button's auto-mode outer colour from the entry under params.key in the
 * fragment's camera configuration. The entry is read again each time the function is invoked.
 */
package io.gallero.sdk.ui.view.workflow

import databinding.CameraOverlayBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class AutoOuterColorApplier(
        private val binding: CameraOverlayBinding,
        private val params: WorkflowScannerConfigurationParams,
        private val fragment: WorkflowCameraFragment,
) : (Any) -> Unit {
    private fun applyShutterButtonAutoOuterColor(s: Any) {
        binding.shutterButton.shutterButtonAutoOuterColor =
                fragment.cameraConfiguration[params.key] as Int
    }

    /**
     * The passed argument is discarded, and only the configuration entry is applied. That entry
     * must be an Int.
     */
    override fun invoke(p1: Any) = applyShutterButtonAutoOuterColor(p1)
}
