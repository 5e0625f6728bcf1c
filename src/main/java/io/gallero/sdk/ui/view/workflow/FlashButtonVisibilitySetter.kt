package io.gallero.sdk.ui.view.workflow

import android.view.View
import databinding.CameraOverlayBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

/**
 * A true entry means the flash button is disabled, so true hides it.
 */
internal class FlashButtonVisibilitySetter(
    private val binding: CameraOverlayBinding,
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // The button is shown only when it is not disabled and the device has a flash
        binding.flashBtn.visibility =
            if (!(fragment.cameraConfiguration[params.key] as Boolean) &&
                binding.flashBtn.context.packageManager.hasSystemFeature("android.hardware.camera.flash")
            ) View.VISIBLE else View.GONE
    }
}
