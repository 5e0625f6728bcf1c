/*
 * Reads a string-keyed map of scanner settings and pushes each recognised entry onto the health
 * insurance card camera screen: the view model, the camera view with its camera and permission
 * bindings, and the activity window. setConfiguration stores the map, then applyConfigurationValue
 * walks every HealthInsuranceCardScannerConfigurationParams value, looks up that value's key and
 * casts the stored value to the type the target setter needs. Branches that go through
 * checkIfValuePresented skip absent keys, while the top bar buttons color branch always applies a
 * color. The map must be set before applying.
 */
package io.gallero.sdk.ui.view.hic.configuration

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import camera2.CameraModule
import camera2.PreviewMode
import io.gallero.sdk.ui.ehic.R
import io.gallero.sdk.ui.ehic.databinding.GalleroSdkActivityHicCameraBinding
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraViewModel
import androidx.core.graphics.ColorUtils

/**
 * Applies the configured HIC scanner values to the camera screen views and view model.
 */
class HealthInsuranceCardScannerConfigurationHelper {

    /**
     * Starts as an empty map, so applying before setConfiguration changes only the top bar buttons
     * color. Values are held as Any and cast per key when applied, so a value of the wrong type
     * throws ClassCastException inside applyConfigurationValue.
     */
    private var configuration: Map<String, Any> = HashMap()

    /**
     * containsKey yields a Boolean and takeIf keeps it only when true, so apply runs the block
     * only for a present key, with the Boolean true as its unused receiver. The result is true
     * when the block ran and null otherwise, and callers ignore it.
     */
    private fun checkIfValuePresented(value: HealthInsuranceCardScannerConfigurationParams, block: Any.() -> Unit) =
      configuration.containsKey(value.key).takeIf { it }?.apply(block)

    /**
     * Call after setConfiguration; every call re-reads the stored map and reapplies all present
     * values, so calling it twice sets the same values again.
     */
    fun applyConfigurationValue(activity: Activity, binding: GalleroSdkActivityHicCameraBinding, viewModel: HealthInsuranceCardCameraViewModel) {
        // One pass per enum constant; the when below picks the setter for that constant, and the
        // same value.key string is used both for the presence check and for the lookup.
        HealthInsuranceCardScannerConfigurationParams.values().forEach { value ->
            binding.hicCameraView.let { hicCameraView ->
                when (value) {
                    HealthInsuranceCardScannerConfigurationParams.FLASH_ENABLED -> checkIfValuePresented(value) {
                        viewModel.setFlashEnabled(configuration[value.key] as Boolean)
                    }
                    HealthInsuranceCardScannerConfigurationParams.ORIENTATION_LOCK_MODE -> checkIfValuePresented(value) {
                        hicCameraView.setCameraOrientationMode(configuration[value.key] as CameraOrientationMode)
                    }
                    HealthInsuranceCardScannerConfigurationParams.CAMERA_MODULE -> checkIfValuePresented(value) {
                        hicCameraView.setCameraModule(configuration[value.key] as CameraModule)
                    }
                    HealthInsuranceCardScannerConfigurationParams.CAMERA_PREVIEW_MODE -> checkIfValuePresented(value) {
                        hicCameraView.setCameraPreviewMode(configuration[value.key] as PreviewMode)
                    }
                    HealthInsuranceCardScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> checkIfValuePresented(value) {
                        (configuration[value.key] as Int).let {
                            // The window comes from the camera view's context rather than the
                            // activity parameter, so that context must be an Activity or the cast
                            // throws; the window itself is null-checked at each use.
                            val window = (hicCameraView.context as Activity).window
                            // A window only paints statusBarColor while it draws the system bar
                            // backgrounds, so the flag is added before the color is set.
                            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                            window?.statusBarColor = it
                            // Dark status bar icons on light backgrounds
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ColorUtils.calculateLuminance(it) > 0.5) {
                                // Luminance runs from 0 to 1, so white gives 1.0 and gets the
                                // light status bar flag, while black gives 0.0 and leaves the
                                // flags alone. Assigning systemUiVisibility replaces any other
                                // visibility flags on the decor view.
                                window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            }
                            // The same color also fills the toolbar and the permission view, so
                            // both match the status bar.
                            hicCameraView.cameraBinding.cameraTopToolbar.setBackgroundColor(it)
                            hicCameraView.permissionBinding.cameraPermissionView.setBackgroundColor(it)
                        }
                    }
                    // Unlike the other branches this one does not use checkIfValuePresented, so it
                    // runs on every call and falls back to the accent color resource when the key
                    // is absent.
                    HealthInsuranceCardScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR -> {
                        val param = HealthInsuranceCardScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR
                        val color = if (configuration.containsKey(param.key)) {
                            configuration[param.key] as Int
                        } else {
                            // The activity parameter is used only here, to resolve the fallback
                            // color.
                            ContextCompat.getColor(activity, R.color.gallero_sdk_colorAccent)
                        }
                        // Camera container
                        hicCameraView.cameraBinding.flashIcon.setColorFilter(color)
                        hicCameraView.cameraBinding.cancelView.setColorFilter(color, color)
                        // Camera Permission Screen
                        hicCameraView.permissionBinding.cameraPermissionDescription.setTextColor(color)
                        hicCameraView.permissionBinding.enableCameraBtn.setTextColor(color)
                        hicCameraView.permissionBinding.cameraPermissionIcon.setColorFilter(color)
                    }
                    HealthInsuranceCardScannerConfigurationParams.CAMERA_OVERLAY_COLOR -> checkIfValuePresented(value) {
                        hicCameraView.cameraBinding.finderOverlay.setOverlayColor(configuration[value.key] as Int)
                    }
                    HealthInsuranceCardScannerConfigurationParams.FINDER_LINE_COLOR -> checkIfValuePresented(value) {
                        hicCameraView.cameraBinding.finderOverlay.setStrokeColor(configuration[value.key] as Int)
                    }
                    HealthInsuranceCardScannerConfigurationParams.FINDER_TEXT_HINT_COLOR -> checkIfValuePresented(value) {
                        hicCameraView.cameraBinding.finderDescription.setTextColor(configuration[value.key] as Int)
                    }
                    HealthInsuranceCardScannerConfigurationParams.DETECTION_STATUS_FAILED_DETECTION_TEXT -> checkIfValuePresented(value) {
                        // The three detection status texts are only stored on the camera view by
                        // this helper; nothing here displays them.
                        binding.hicCameraView.detectionStatusFailedDetectionText = configuration[value.key] as String
                    }
                    HealthInsuranceCardScannerConfigurationParams.DETECTION_STATUS_FAILED_VALIDATION_TEXT -> checkIfValuePresented(value) {
                        binding.hicCameraView.detectionStatusFailedValidationText = configuration[value.key] as String
                    }
                    HealthInsuranceCardScannerConfigurationParams.DETECTION_STATUS_SUCCESS_TEXT -> checkIfValuePresented(value) {
                        binding.hicCameraView.detectionStatusSuccessText = configuration[value.key] as String
                    }
                    HealthInsuranceCardScannerConfigurationParams.FINDER_LINE_WIDTH -> checkIfValuePresented(value) {
                        hicCameraView.cameraBinding.finderOverlay.setStrokeWidth(configuration[value.key] as Int)
                    }
                    HealthInsuranceCardScannerConfigurationParams.CANCEL_BUTTON_TITLE -> checkIfValuePresented(value) {
                        hicCameraView.cameraBinding.cancelView.setText(configuration[value.key] as String)
                    }
                    HealthInsuranceCardScannerConfigurationParams.CANCEL_BUTTON_ICON -> checkIfValuePresented(value) {
                        // The stored value is a drawable resource id, hence the Int cast rather
                        // than a drawable.
                        hicCameraView.cameraBinding.cancelView.setImageDrawableResource(configuration[value.key] as Int)
                    }
                    HealthInsuranceCardScannerConfigurationParams.FINDER_TEXT_HINT -> checkIfValuePresented(value) {
                        hicCameraView.cameraBinding.finderDescription.text = configuration[value.key] as String
                        // The hint also becomes the default detection status text, so the finder
                        // description and the default status show the same string.
                        binding.hicCameraView.detectionStatusDefaultText = configuration[value.key] as String
                    }
                    HealthInsuranceCardScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> checkIfValuePresented(value) {
                        hicCameraView.permissionBinding.cameraPermissionDescription.text = configuration[value.key] as String
                    }
                    HealthInsuranceCardScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> checkIfValuePresented(value) {
                        hicCameraView.permissionBinding.enableCameraBtn.text = configuration[value.key] as String
                    }
                    // A single Boolean sets capitalisation for both the cancel view and the enable
                    // camera button.
                    HealthInsuranceCardScannerConfigurationParams.USE_BUTTONS_ALL_CAPS -> checkIfValuePresented(value) {
                        val allCaps = configuration[value.key] as Boolean
                        hicCameraView.cameraBinding.cancelView.isAllCaps = allCaps
                        hicCameraView.permissionBinding.enableCameraBtn.isAllCaps = allCaps
                    }
                    else -> {
                    }
                }
            }
        }
    }

    fun setConfiguration(map: Map<String, Any>) {
        // Keeps the caller's map by reference without copying it; nothing reaches the views until
        // applyConfigurationValue runs.
        this.configuration = map
    }
}
