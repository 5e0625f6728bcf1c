/*
 * Paints the status bar and the scanner root layout with the Int color under params.key, and asks
 * for dark status bar icons when the color is light.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.core.graphics.ColorUtils
import databinding.DocumentScannerCameraBinding
import databinding.ScannerLayoutBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel

@Suppress("LongParameterList")
internal class StatusBarColorBinder(
    private val binding: ScannerLayoutBinding,
    private val params: DocumentScannerConfigurationParams,
    private val helper: DocumentScannerConfigurationHelper,
    private val model: DocumentScannerCameraViewModel,
    private val cameraBinding: DocumentScannerCameraBinding,
    private val activity: Activity?
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        val statusbarColor = helper.configuration[params.key] as Int

        // With no activity or window, only the root layout background changes.
        activity?.window?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = statusbarColor

            // try to make status bar icons be dark
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Luminance runs from 0 to 1: white gives 1.0 and gets dark icons, while pure red
                // 0xFFFF0000 gives about 0.21 and keeps light ones.
                if (ColorUtils.calculateLuminance(statusbarColor) > 0.50) {
                    // Assigning replaces every other system UI visibility flag, and a dark color
                    // never clears a light flag set by an earlier call.
                    window.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        }

        binding.rootLayout.setBackgroundColor(statusbarColor)
    }
}
