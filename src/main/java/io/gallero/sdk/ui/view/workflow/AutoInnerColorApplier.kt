/*
 * Sets the shutter button's auto-mode inner colour from the entry under params.key in the
 * fragment's camera configuration. The invoke argument is ignored, and the entry is read again on
 * every call.
 */
package io.gallero.sdk.ui.view.workflow

import databinding.CameraOverlayBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class AutoInnerColorApplier(
        private val binding: CameraOverlayBinding,
        private val params: WorkflowScannerConfigurationParams,
        private val fragment: WorkflowCameraFragment,
) : (Any) -> Unit {
    private fun applyShutterButtonAutoInnerColor(s: Any) {
        // The entry must hold an Int, or the cast throws.
        binding.shutterButton.shutterButtonAutoInnerColor =
                fragment.cameraConfiguration[params.key] as Int
    }

    override fun invoke(p1: Any) = applyShutterButtonAutoInnerColor(p1)
}
