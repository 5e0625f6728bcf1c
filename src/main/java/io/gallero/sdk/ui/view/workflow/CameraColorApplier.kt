/*
 * Applies one configured color to the camera overlay, the permission view and the activity's
 * status bar each time it is invoked. The argument is ignored, and the color is reread from the
 * fragment's camera configuration on every call.
 */
package io.gallero.sdk.ui.view.workflow

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager
import databinding.CameraOverlayBinding
import io.gallero.sdk.ui.view.workflow.configuration.WorkflowScannerConfigurationParams
import androidx.core.graphics.ColorUtils

internal class CameraColorApplier(
    private val binding: CameraOverlayBinding,
    private val params: WorkflowScannerConfigurationParams,
    private val fragment: WorkflowCameraFragment,
) : (Any) -> Unit {

    private fun applyColors(any: Any) {
        // This throws if the entry is missing or is not an Int.
        val color = fragment.cameraConfiguration[params.key] as Int
        val activity = fragment.context as Activity
        val window = activity.window
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Change status bar text color
            val contrastColor = ColorUtils.calculateLuminance(color)
            // A luminance above 0.5 (white is 1.0) switches to dark status bar icons and replaces
            // every other visibility flag. A darker color leaves the flags unchanged.
            if (contrastColor > 0.5) {
                window?.decorView?.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
        binding.root.setBackgroundColor(color)
        fragment.fragmentBinding.layout.permissionBinding.cameraPermissionView.setBackgroundColor(color)
    }

    override fun invoke(p1: Any) {
        applyColors(p1)
    }
}
