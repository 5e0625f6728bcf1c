/*
 * Copies caller-supplied options from a string-keyed map onto the license plate camera screen: the
 * view and its bindings, the view model, the scanner and the confirmation dialog config. The map
 * must be set first, through setConfiguration or the property. Then applyConfigurationValue is
 * called once per parameter, since each call handles only the one enum value passed in. Most
 * branches do nothing when their key is missing, but the top bar button colour branch always runs
 * and falls back to resource colours. Values are cast without checks, so a value of the wrong type
 * for its key throws ClassCastException.
 */
package io.gallero.sdk.ui.view.licenseplate.configuration

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import camera2.CameraModule
import camera2.PreviewMode
import io.gallero.sdk.ui.licenseplate.R
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.licenseplate.LicensePlateCameraView
import io.gallero.sdk.ui.view.licenseplate.LicensePlateScannerCameraViewModel
import io.gallero.sdk.ui.view.licenseplate.dialog.LicensePlateDialogConfig
import androidx.core.graphics.ColorUtils
import licenseplate.LicensePlateScanner
import licenseplate.ScanStrategy

internal class LicensePlateScannerConfigurationHelper {
    /**
     * Keyed by each parameter's key string. It is swapped wholesale and never merged, so an empty
     * map turns every presence-guarded branch into a no-op.
     */
    internal var configuration: Map<String, Any> = hashMapOf()

    /**
     * Yields true and runs the block when the key exists, otherwise yields null and skips the
     * block. The block's receiver is always that boxed true, so the blocks ignore it and read the
     * value from configuration themselves; callers also ignore the return value.
     */
    private fun checkIfValuePresented(
        value: LicensePlateScannerConfigurationParams,
        block: Any.() -> Unit
    ) = when (configuration.containsKey(value.key)) {
        true -> true
        false -> null
    }?.also {
        block.invoke(it)
    }

    /**
     * Applies just the option named by value. The context needs to be an Activity only for
     * TOP_BAR_BACKGROUND_COLOR; other branches use it for resource colours or not at all.
     */
    internal fun applyConfigurationValue(
        value: LicensePlateScannerConfigurationParams,
        viewModel: LicensePlateScannerCameraViewModel,
        view: LicensePlateCameraView,
        licensePlateScanner: LicensePlateScanner,
        confirmationDialogConfig: LicensePlateDialogConfig,
        context: Context
    ) {
        val binding = view.binding

        when (value) {
            LicensePlateScannerConfigurationParams.FLASH_ENABLED -> {
                checkIfValuePresented(value) {
                    // The stored value must be a Boolean; any other type throws here.
                    viewModel.setFlashEnabled(configuration[value.key] as Boolean)
                }
            }

            LicensePlateScannerConfigurationParams.ORIENTATION_LOCK_MODE -> {
                checkIfValuePresented(value) {
                    view.setCameraOrientationMode(configuration[value.key] as CameraOrientationMode)
                }
            }

            LicensePlateScannerConfigurationParams.CAMERA_MODULE -> {
                checkIfValuePresented(value) {
                    view.setCameraModule(configuration[value.key] as CameraModule)
                }
            }

            LicensePlateScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> {
                checkIfValuePresented(value) {
                    val color = configuration[value.key] as Int
                    (context as Activity).window?.run {
                        // Without this flag the window does not draw its own system bar
                        // background, so statusBarColor would have no visible effect.
                        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        statusBarColor = color

                        // Luminance runs from 0 to 1: white (1.0) sets light-status-bar mode,
                        // which gives dark icons, while black (0.0) or a mid grey below 0.5 leaves
                        // it unset. The assignment replaces any other visibility flags held by the
                        // decor view.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ColorUtils.calculateLuminance(color) > 0.5) {
                            decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        }
                    }
                    // The toolbar and the camera permission screen share the status bar colour so
                    // the top area looks continuous.
                    binding.cameraTopToolbar.setBackgroundColor(color)
                    view.permissionBinding.cameraPermissionView.setBackgroundColor(color)
                }
            }

            // Either key triggers this branch, and it rebuilds the colours from both keys every
            // time. It runs even when neither key is present, applying the resource defaults.
            LicensePlateScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR,
            LicensePlateScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
                // If the caller gave no active colour, the accent colour from resources is used.
                val topBarButtonsColor = when (configuration.containsKey(LicensePlateScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key)) {
                    true -> configuration[LicensePlateScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] as Int
                    false -> ContextCompat.getColor(
                        context,
                        R.color.gallero_sdk_colorAccent
                    )
                }

                // If the caller gave no inactive colour, the inactive tool button colour from
                // resources is used.
                val topBarButtonsInactiveColor =
                    when (configuration.containsKey(LicensePlateScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key)) {
                        true -> configuration[LicensePlateScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                        false -> ContextCompat.getColor(
                            context,
                            R.color.gallero_sdk_camera_tool_button_color_inactive
                        )
                    }

                // ColorStateList picks the first matching state set, so order matters. A pressed
                // but unchecked button matches the first entry and shows the active colour. A
                // released checked button shows the active colour, and a released unchecked one
                // shows the inactive colour.
                val colorStateList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_pressed),  // pressed
                        intArrayOf(android.R.attr.state_checked),  // checked
                        intArrayOf(-android.R.attr.state_checked),  // not checked
                    ),
                    intArrayOf(
                        topBarButtonsColor,
                        topBarButtonsColor,
                        topBarButtonsInactiveColor,
                    )
                )

                // The flash icon follows the state list, so its tint reflects whether the flash
                // toggle is checked.
                binding.flashIcon.setColorFilter(colorStateList)
                binding.cancelView.setColorFilter(colorStateList, topBarButtonsColor)

                // The permission screen has no checked state, so it takes the flat active colour.
                view.permissionBinding.cameraPermissionDescription.setTextColor(topBarButtonsColor)
                view.permissionBinding.enableCameraBtn.setTextColor(topBarButtonsColor)
                view.permissionBinding.cameraPermissionIcon.setColorFilter(topBarButtonsColor)
            }

            LicensePlateScannerConfigurationParams.CAMERA_OVERLAY_COLOR -> {
                checkIfValuePresented(value) {
                    binding.finderOverlay.setOverlayColor(configuration[value.key] as Int)
                }
            }

            LicensePlateScannerConfigurationParams.CAMERA_PREVIEW_MODE -> {
                checkIfValuePresented(value) {
                    view.setCameraPreviewMode(configuration[value.key] as PreviewMode)
                }
            }

            LicensePlateScannerConfigurationParams.FINDER_LINE_COLOR -> {
                checkIfValuePresented(value) {
                    binding.finderOverlay.setStrokeColor(configuration[value.key] as Int)
                }
            }

            LicensePlateScannerConfigurationParams.FINDER_LINE_WIDTH -> {
                checkIfValuePresented(value) {
                    // The width must be stored as an Int; it is passed through unconverted.
                    binding.finderOverlay.setStrokeWidth(configuration[value.key] as Int)
                }
            }

            LicensePlateScannerConfigurationParams.CANCEL_BUTTON_TITLE -> {
                checkIfValuePresented(value) {
                    binding.cancelView.setText(configuration[value.key] as String)
                }
            }

            LicensePlateScannerConfigurationParams.CANCEL_BUTTON_ICON -> {
                checkIfValuePresented(value) {
                    // The value is a drawable resource id, not a drawable object.
                    binding.cancelView.setImageDrawableResource(configuration[value.key] as Int)
                }
            }

            LicensePlateScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> {
                checkIfValuePresented(value) {
                    view.permissionBinding.cameraPermissionDescription
                        .text = configuration[value.key] as String
                }
            }

            LicensePlateScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> {
                checkIfValuePresented(value) {
                    view.permissionBinding.enableCameraBtn.text = configuration[value.key] as String
                }
            }

            LicensePlateScannerConfigurationParams.MIN_EQUAL_FRAMES_RESULTS_COUNT -> {
                checkIfValuePresented(value) {
                    // Passed straight to the scanner with no range check; the scanner decides how
                    // it uses the count.
                    licensePlateScanner.minimumNumberOfRequiredFramesWithEqualScanResult =
                        configuration[value.key] as Int
                }
            }

            // Also forwarded unchecked, so keeping it consistent with the minimum equal-frame
            // count is left to the caller.
            LicensePlateScannerConfigurationParams.MAXIMUM_NUMBER_OF_ACCUMULATED_FRAMES -> {
                checkIfValuePresented(value) {
                    licensePlateScanner.maximumNumberOfAccumulatedFrames = configuration[value.key] as Int
                }
            }

            // One flag drives both text buttons so they stay consistent.
            LicensePlateScannerConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                checkIfValuePresented(value) {
                    val allCapsEnabled = configuration[value.key] as Boolean

                    view.permissionBinding.enableCameraBtn.apply {
                        isAllCaps = allCapsEnabled
                    }

                    binding.cancelView.apply {
                        isAllCaps = allCapsEnabled
                    }
                }
            }

            LicensePlateScannerConfigurationParams.CONFIRMATION_DIALOG_TITLE -> {
                checkIfValuePresented(value) {
                    // The dialog options below only mutate the shared confirmation dialog config
                    // object and change no view directly.
                    confirmationDialogConfig.dialogTitle = configuration[value.key] as String
                }
            }

            LicensePlateScannerConfigurationParams.CONFIRMATION_DIALOG_MESSAGE -> {
                checkIfValuePresented(value) {
                    confirmationDialogConfig.dialogMessage = configuration[value.key] as String
                }
            }

            LicensePlateScannerConfigurationParams.CONFIRMATION_DIALOG_CONFIRM_BUTTON_TITLE -> {
                checkIfValuePresented(value) {
                    confirmationDialogConfig.confirmButtonText = configuration[value.key] as String
                }
            }

            LicensePlateScannerConfigurationParams.CONFIRMATION_DIALOG_RETRY_BUTTON_TITLE -> {
                checkIfValuePresented(value) {
                    confirmationDialogConfig.retryButtonText = configuration[value.key] as String
                }
            }

            LicensePlateScannerConfigurationParams.CONFIRMATION_DIALOG_ACCENT_COLOR -> {
                checkIfValuePresented(value) {
                    // Both colour options here expect a colour Int, not a resource id.
                    confirmationDialogConfig.accentColor = configuration[value.key] as Int
                }
            }

            LicensePlateScannerConfigurationParams.CONFIRMATION_DIALOG_CONFIRM_BUTTON_FILLED -> {
                checkIfValuePresented(value) {
                    // Stored as a Boolean, alongside the text colour option that follows.
                    confirmationDialogConfig.buttonFilled = configuration[value.key] as Boolean
                }
            }

            LicensePlateScannerConfigurationParams.CONFIRMATION_DIALOG_CONFIRM_BUTTON_FILLED_TEXT_COLOR -> {
                checkIfValuePresented(value) {
                    confirmationDialogConfig.filledButtonTextColor =
                        configuration[value.key] as Int
                }
            }

            LicensePlateScannerConfigurationParams.FINDER_TEXT_HINT -> {
                checkIfValuePresented(value) {
                    // Replaces the hint text shown with the finder overlay.
                    binding.finderDescription.text = configuration[value.key] as String
                }
            }

            LicensePlateScannerConfigurationParams.FINDER_TEXT_HINT_COLOR -> {
                checkIfValuePresented(value) {
                    binding.finderDescription.setTextColor(configuration[value.key] as Int)
                }
            }

            LicensePlateScannerConfigurationParams.SCAN_STRATEGY -> {
                checkIfValuePresented(value) {
                    // Must be a ScanStrategy instance.
                    licensePlateScanner.scanStrategy = configuration[value.key] as ScanStrategy
                }
            }

            LicensePlateScannerConfigurationParams.SIGNIFICANT_SHAKE_DELAY -> {
                checkIfValuePresented(value) {
                    // The value must be boxed as a Long: an Int such as 500 throws
                    // ClassCastException, while 500L works.
                    view.setSignificantShakeDelay(configuration[value.key] as Long)
                }
            }
        }
    }

    /**
     * Replaces the map reference. Options already applied stay on the views until
     * applyConfigurationValue runs again for them.
     */
    fun setConfiguration(map: Map<String, Any>) {
        configuration = map
    }

    /**
     * Resolves a theme attribute to the colour resource it points at. The TypedArray is recycled
     * in finally even if the lookup throws. An unresolved attribute yields id 0, which makes
     * ContextCompat.getColor throw Resources.NotFoundException.
     */
    private fun Context.getColor(colorAttr: Int): Int {
        val attrs = intArrayOf(colorAttr)
        val ta = obtainStyledAttributes(attrs)
        val fallbackResId = try {
            ta.getResourceId(0, 0)
        } finally {
            ta.recycle()
        }
        return ContextCompat.getColor(this, fallbackResId)
    }
}
