/*
 * Holds a key-to-value configuration map and, when applied, pushes each recognized entry onto an
 * MRZ camera screen: the view model, the camera view with its finder overlay, toolbar and
 * permission panel, and the activity window's status bar. setConfiguration has to run before
 * applyConfiguration, because apply reads whatever map is held at that moment. With the default
 * empty map, only the top-bar button color is applied, and it falls back to a resource color. Each
 * value is cast to the type its parameter expects, so a value of the wrong type throws
 * ClassCastException during apply.
 */
package io.gallero.sdk.ui.view.mrz.configuration

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import camera2.CameraModule
import camera2.PreviewMode
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.ui.mrz.R
import io.gallero.sdk.ui.mrz.databinding.GalleroSdkActivityMrzCameraBinding
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.mrz.MRZCameraView
import io.gallero.sdk.ui.view.mrz.MrzCameraViewModel

class MRZScannerConfigurationHelper {
    /**
     * Replaced as a whole by setConfiguration, never merged; the caller's map reference is kept,
     * so entries the caller adds before apply are still seen.
     */
    private var configuration: Map<String, Any> = HashMap()

    /**
     * Stays true unless the map holds SUCCESS_BEEP_ENABLED, in which case apply overwrites it with
     * that value.
     */
    internal var playSuccessBeep: Boolean = true

    fun setConfiguration(map: Map<String, Any>) {
        configuration = map
    }

    // Runs the block only when the key is present; returns true in that case, null otherwise
    private fun checkIfValuePresented(value: MRZScannerConfigurationParams, block: Any.() -> Unit): Boolean? {
        // containsKey gives true or false, and takeIf maps false to null, so the ?.let below skips
        // the block for absent keys; the block's receiver is just that true value and is not used.
        val isPresent: Boolean? = configuration.containsKey(value.key).takeIf { it }
        isPresent?.let { block(it) }
        return isPresent
    }

    /**
     * Walks every enum constant in declaration order, so settings are applied in enum order
     * whatever order the map has, and map keys that match no constant are ignored.
     */
    fun applyConfiguration(activity: Activity, binding: GalleroSdkActivityMrzCameraBinding, viewModel: MrzCameraViewModel) {
        val mrzCameraView = binding.mrzCameraView
        MRZScannerConfigurationParams.values().forEach { param ->
            when (param) {
                MRZScannerConfigurationParams.FLASH_ENABLED -> {
                    // The flash choice goes to the view model rather than the view.
                    checkIfValuePresented(param) { viewModel.setFlashEnabled(configuration[param.key] as Boolean) }
                }

                MRZScannerConfigurationParams.SUCCESS_BEEP_ENABLED -> {
                    checkIfValuePresented(param) { playSuccessBeep = (configuration[param.key] as Boolean) }
                }
                MRZScannerConfigurationParams.ORIENTATION_LOCK_MODE ->
                    checkIfValuePresented(param) { mrzCameraView.setCameraOrientationMode(configuration[param.key] as CameraOrientationMode) }

                MRZScannerConfigurationParams.CAMERA_MODULE ->
                    checkIfValuePresented(param) { mrzCameraView.setCameraModule(configuration[param.key] as CameraModule) }

                MRZScannerConfigurationParams.CAMERA_PREVIEW_MODE ->
                    checkIfValuePresented(param) { mrzCameraView.setCameraPreviewMode(configuration[param.key] as PreviewMode) }

                MRZScannerConfigurationParams.CAMERA_OVERLAY_COLOR ->
                    checkIfValuePresented(param) { mrzCameraView.cameraBinding.finderOverlay.setOverlayColor(configuration[param.key] as Int) }

                MRZScannerConfigurationParams.FINDER_LINE_COLOR ->
                    checkIfValuePresented(param) { mrzCameraView.cameraBinding.finderOverlay.setStrokeColor(configuration[param.key] as Int) }

                MRZScannerConfigurationParams.FINDER_LINE_WIDTH ->
                    checkIfValuePresented(param) { mrzCameraView.cameraBinding.finderOverlay.setStrokeWidth(configuration[param.key] as Int) }

                MRZScannerConfigurationParams.FINDER_ASPECT_RATIO ->
                    checkIfValuePresented(param) {
                        // Both fixed finder dimensions are set to 0 before the configured ratio is
                        // passed as a one-element list of required aspect ratios.
                        mrzCameraView.cameraBinding.finderOverlay.setFixedFinderWidth(0)
                        mrzCameraView.cameraBinding.finderOverlay.setFixedFinderHeight(0)
                        mrzCameraView.cameraBinding.finderOverlay.setRequiredAspectRatios(listOf(configuration[MRZScannerConfigurationParams.FINDER_ASPECT_RATIO.key] as FinderAspectRatio))
                    }

                MRZScannerConfigurationParams.FINDER_TEXT_HINT ->
                    checkIfValuePresented(param) { mrzCameraView.cameraBinding.finderDescription.text = (configuration[param.key] as String) }

                MRZScannerConfigurationParams.FINDER_TEXT_HINT_COLOR ->
                    checkIfValuePresented(param) { mrzCameraView.cameraBinding.finderDescription.setTextColor(configuration[param.key] as Int) }

                MRZScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR ->
                    checkIfValuePresented(param) {
                        val configMapTopBarBGColor = configuration[param.key] as Int
                        // activity.window is typed nullable here, so every window call below is a
                        // safe call and does nothing if it is null.
                        var windowGlobal: Window? = activity.window
                        // Android only paints statusBarColor when the window has this flag, so it
                        // is added before the color is set.
                        windowGlobal?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        windowGlobal?.statusBarColor = configMapTopBarBGColor
                        // On API 23 and up, a bright background switches to dark status-bar icons.
                        // For example, white (0xFFFFFFFF) has luminance 1.0 and sets the flag,
                        // while black has 0.0 and leaves it unset.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ColorUtils.calculateLuminance(configMapTopBarBGColor) > 0.5) {
                            windowGlobal?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        }
                        // The same color also fills the toolbar and the permission panel, so both
                        // match the status bar.
                        mrzCameraView.cameraBinding.cameraTopToolbar.setBackgroundColor((configuration[param.key] as Int))
                        mrzCameraView.permissionBinding.cameraPermissionView.setBackgroundColor((configuration[param.key] as Int))
                    }

                MRZScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR ->
                    run {
                        // Unlike the other cases, this one runs even when the key is absent. In
                        // that case it uses the gallero_sdk_colorAccent resource, so the flash
                        // icon, cancel view and permission texts always get a color.
                        val configMapTopBarButtonsColor = if (configuration.containsKey(MRZScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key))
                            configuration[MRZScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] as Int
                        else ContextCompat.getColor(activity, R.color.gallero_sdk_colorAccent)

                        mrzCameraView.cameraBinding.flashIcon
                            .setColorFilter(configMapTopBarButtonsColor)
                        mrzCameraView.cameraBinding.cancelView
                            .setColorFilter(configMapTopBarButtonsColor, configMapTopBarButtonsColor)

                        mrzCameraView.permissionBinding.cameraPermissionDescription.setTextColor(configMapTopBarButtonsColor)
                        mrzCameraView.permissionBinding.enableCameraBtn.setTextColor(configMapTopBarButtonsColor)
                        mrzCameraView.permissionBinding.cameraPermissionIcon.setColorFilter(configMapTopBarButtonsColor)
                    }

                MRZScannerConfigurationParams.CANCEL_BUTTON_TITLE ->
                    checkIfValuePresented(param) { mrzCameraView.cameraBinding.cancelView.setText(configuration[param.key] as String) }

                MRZScannerConfigurationParams.CANCEL_BUTTON_ICON ->
                    checkIfValuePresented(param) { mrzCameraView.cameraBinding.cancelView.setImageDrawableResource(configuration[param.key] as Int) }

                MRZScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT ->
                    checkIfValuePresented(param) { mrzCameraView.permissionBinding.cameraPermissionDescription.text = (configuration[param.key] as String) }

                MRZScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE ->
                    checkIfValuePresented(param) { mrzCameraView.permissionBinding.enableCameraBtn.text = (configuration[param.key] as String) }

                MRZScannerConfigurationParams.USE_BUTTONS_ALL_CAPS ->
                    checkIfValuePresented(param) {
                        // One flag drives both the enable-camera button and the cancel view, so
                        // they cannot differ in capitalization.
                        val configMapUseAllCaps: Boolean = configuration[param.key] as Boolean
                        mrzCameraView.permissionBinding.enableCameraBtn.isAllCaps = configMapUseAllCaps
                        mrzCameraView.cameraBinding.cancelView.isAllCaps = configMapUseAllCaps
                    }

                else -> {}
            }
        }
    }
}
