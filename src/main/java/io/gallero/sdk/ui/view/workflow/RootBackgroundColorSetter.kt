/*
 * Colors the camera view's background with an integer from the fragment's camera configuration,
 * preferring a descendant with the camera_background id when the layout has one.
 */
package io.gallero.sdk.ui.view.workflow

import android.view.View
import databinding.CameraOverlayBinding
import io.gallero.sdk.R
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams

internal class RootBackgroundColorSetter(
    private val binding: CameraOverlayBinding,
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        val color = fragment.cameraConfiguration[params.key] as Int
        // Colors the dedicated background view if present, otherwise the camera view itself
        val view: View? = binding.cameraView.findViewById<View>(R.id.camera_background)
        if (view != null) {
            view.setBackgroundColor(color)
        } else {
            binding.cameraView.setBackgroundColor(color)
        }
    }
}
