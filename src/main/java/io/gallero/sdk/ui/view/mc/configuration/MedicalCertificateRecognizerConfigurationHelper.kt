/*
 * Applies a key-value configuration map to a medical certificate camera screen, one parameter at a
 * time. setConfiguration stores the map, and each applyConfigurationValue call reads the entry for
 * one parameter. It then pushes that entry into the camera view and its bindings, the view model,
 * or an error dialog config object. The map must be set before values are applied, because every
 * branch reads the stored map when it runs. Values are cast with `as`, so an entry of the wrong
 * type fails with a ClassCastException at apply time.
 */
package io.gallero.sdk.ui.view.mc.configuration

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import camera2.CameraModule
import camera2.PreviewMode
import io.gallero.sdk.ui.mc.R
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.mc.MedicalCertificateCameraView
import io.gallero.sdk.ui.view.mc.MedicalCertificateCameraViewModel
import io.gallero.sdk.ui.view.mc.dialog.MedicalCertificateErrorDialogConfig
import medcert.MedCertRecognizer

class MedicalCertificateRecognizerConfigurationHelper {

    /**
     * Starts empty, so applying any parameter before setConfiguration changes nothing, except the
     * top bar button colors, which fall back to resource colors.
     */
    private var configuration: Map<String, Any> = HashMap()

    // Runs the block only if the configuration contains a value for the given parameter
    private fun checkIfValuePresented(
        value: MedicalCertificateRecognizerConfigurationParams,
        block: (value: Any) -> Unit
    ) = configuration.containsKey(value.key).takeIf { it }?.also { block(it) }

    /**
     * Resolves a theme attribute to a color by reading its resource id from the theme and then
     * loading that color.
     */
    private fun getColor(context: Context, @AttrRes attrColor: Int) =
        context.obtainStyledAttributes(intArrayOf(attrColor))
            .run {
                val resourceId: Int
                resourceId = try {
                    // The default of 0 is returned when the attribute has no resource id, and
                    // ContextCompat.getColor then throws Resources.NotFoundException for id 0.
                    getResourceId(0, 0)
                } finally {
                    // Recycling in finally releases the TypedArray even if reading the id throws.
                    recycle()
                }
                ContextCompat.getColor(context, resourceId)
            }

    /**
     * Handles exactly the parameter it is given, so callers loop over the parameters they want
     * applied. Most branches are guarded by checkIfValuePresented, so an absent key leaves the
     * view's current state untouched.
     */
    internal fun applyConfigurationValue(
        value: MedicalCertificateRecognizerConfigurationParams,
        viewModel: MedicalCertificateCameraViewModel,
        view: MedicalCertificateCameraView,
        medicalCertificateRecognizer: MedCertRecognizer,
        context: Context,
        medicalCertificateErrorDialogConfig: MedicalCertificateErrorDialogConfig
    ) {
        val binding = view.binding
        when (value) {
            MedicalCertificateRecognizerConfigurationParams.CAMERA_MODULE -> {
                checkIfValuePresented(value) {
                    view.setCameraModule(configuration[value.key] as CameraModule)
                }
            }
            MedicalCertificateRecognizerConfigurationParams.USER_GUIDANCE_TEXT_COLOR -> {
                checkIfValuePresented(value) {
                    @ColorInt val color =
                        configuration[MedicalCertificateRecognizerConfigurationParams.USER_GUIDANCE_TEXT_COLOR.key] as Int
                    view.binding.hint.setTextColor(ColorStateList.valueOf(color))
                }
            }
            MedicalCertificateRecognizerConfigurationParams.FLASH_ENABLED -> {
                checkIfValuePresented(value) {
                    viewModel.setFlashEnabled(configuration[value.key] as Boolean)
                }
            }
            MedicalCertificateRecognizerConfigurationParams.ORIENTATION_LOCK_MODE -> {
                checkIfValuePresented(value) {
                    view.setCameraOrientationMode(configuration[value.key] as CameraOrientationMode)
                }
            }
            MedicalCertificateRecognizerConfigurationParams.CAMERA_PREVIEW_MODE -> {
                checkIfValuePresented(value) {
                    view.setCameraPreviewMode(configuration[value.key] as PreviewMode)
                }
            }
            MedicalCertificateRecognizerConfigurationParams.CANCEL_BUTTON_TITLE -> {
                checkIfValuePresented(value) {
                    val title = configuration[value.key] as String
                    binding.cancelBtn.text = title
                }
            }
            MedicalCertificateRecognizerConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> {
                checkIfValuePresented(value) {
                    @ColorInt val color =
                        configuration[value.key] as Int
                    // Throws ClassCastException if the context is not an Activity. The window is
                    // then handled as nullable.
                    val activity = context as Activity
                    val window = activity.window

                    // let the window draw the system bar backgrounds
                    window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

                    // finally change the color
                    window?.statusBarColor = color

                    // The light status bar flag exists only from API 23, so older devices keep the
                    // default status bar icons.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // A luminance above 0.5 counts as light and switches the status bar to
                        // dark icons. For example, white (0xFFFFFFFF) has luminance 1.0 and sets
                        // the flag, while black has 0.0 and leaves it as it was. The assignment
                        // replaces every other systemUiVisibility flag with this single one, and a
                        // dark color never clears a flag set earlier.
                        val isBackgroundLight = ColorUtils.calculateLuminance(color) > 0.5
                        if (isBackgroundLight) {
                            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        }
                    }
                    binding.cameraTopToolbar.setBackgroundColor(color)
                    // The permission screen shares the top bar color.
                    view.permissionBinding.cameraPermissionView.setBackgroundColor(color)
                }
            }
            // Both parameters lead here without a presence check, so requesting either one
            // recomputes both colors. A color not in the map falls back to the SDK accent color or
            // the inactive tool button color.
            MedicalCertificateRecognizerConfigurationParams.TOP_BAR_BUTTONS_COLOR,
            MedicalCertificateRecognizerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
                val tintActiveColor = if (configuration.containsKey(MedicalCertificateRecognizerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key))
                    configuration[MedicalCertificateRecognizerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] as Int else ContextCompat.getColor(context, R.color.gallero_sdk_colorAccent)

                val tintInactiveColor = if (configuration.containsKey(MedicalCertificateRecognizerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key))
                    (configuration[MedicalCertificateRecognizerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int) else ContextCompat.getColor(context, R.color.gallero_sdk_camera_tool_button_color_inactive)

                // A ColorStateList picks the first state set that matches. A pressed button gets
                // the active color even when unchecked. A checked button also gets the active
                // color, and any other unchecked button gets the inactive color.
                val tintStates = arrayOf(
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_checked)
                )
                val tintList = ColorStateList(tintStates, intArrayOf(
                    tintActiveColor,
                    tintActiveColor,
                    tintInactiveColor
                ))
                binding.flashIcon.setColorFilter(tintList)
                // The cancel button and the permission views take only the active color. The
                // inactive color applies to the flash icon alone.
                binding.cancelBtn.setTextColor(tintActiveColor)
                view.permissionBinding.let {
                    with(it) {
                        cameraPermissionDescription.setTextColor(tintActiveColor)
                        enableCameraBtn.setTextColor(tintActiveColor)
                        cameraPermissionIcon.setColorFilter(tintActiveColor)
                    }
                }
            }
            MedicalCertificateRecognizerConfigurationParams.USER_GUIDANCE_BACKGROUND_COLOR -> {
                checkIfValuePresented(value) {
                    view.binding.hint.backgroundTintList = ColorStateList.valueOf(configuration[MedicalCertificateRecognizerConfigurationParams.USER_GUIDANCE_BACKGROUND_COLOR.key] as Int)
                }
            }
            MedicalCertificateRecognizerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> {
                checkIfValuePresented(value) {
                    val title = configuration[value.key] as String
                    view.permissionBinding.cameraPermissionDescription.text = title
                }
            }
            MedicalCertificateRecognizerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> {
                checkIfValuePresented(value) {
                    val title = configuration[value.key] as String
                    view.permissionBinding.enableCameraBtn.text = title
                }
            }
            MedicalCertificateRecognizerConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                checkIfValuePresented(value) {
                    val useAllCaps = configuration[value.key] as Boolean
                    view.permissionBinding.enableCameraBtn.isAllCaps = useAllCaps
                    binding.cancelBtn.isAllCaps = useAllCaps
                }
            }
            // The flag is stored on the view model. This helper does nothing else with it.
            MedicalCertificateRecognizerConfigurationParams.RECOGNISE_PATIENT_INFO -> {
                checkIfValuePresented(value) {
                    viewModel.recognizePatientInfo = configuration[MedicalCertificateRecognizerConfigurationParams.RECOGNISE_PATIENT_INFO.key] as Boolean
                }
            }
            MedicalCertificateRecognizerConfigurationParams.RETURN_CROPPED_DOCUMENT_IMAGE -> {
                checkIfValuePresented(value) {
                    viewModel.returnCroppedDocument = configuration[MedicalCertificateRecognizerConfigurationParams.RETURN_CROPPED_DOCUMENT_IMAGE.key] as Boolean
                }
            }
            MedicalCertificateRecognizerConfigurationParams.USER_GUIDANCE_STRING_VALUES -> {
                checkIfValuePresented(value) {
                    val strings =
                        configuration[MedicalCertificateRecognizerConfigurationParams.USER_GUIDANCE_STRING_VALUES.key] as MedicalCertificateUserGuidanceStrings
                    // Each null field of the supplied strings is replaced by its localized
                    // default. A caller can therefore override only some hints, for example only
                    // scanning, and keep the SDK text for the other three.
                    val userGuidanceStrings = MedicalCertificateUserGuidanceStrings(
                        startScanning = strings.startScanning ?: context.getString(R.string.gallero_sdk_mc_start_scanning),
                        scanning = strings.scanning ?: context.getString(R.string.gallero_sdk_mc_scanning),
                        processing = strings.processing ?: context.getString(R.string.gallero_sdk_mc_processing),
                        capturing = strings.capturing ?: context.getString(R.string.gallero_sdk_mc_capturing)
                    )
                    viewModel.hintValues = userGuidanceStrings
                }
            }
            // The error dialog entries write into the config object passed in, changing it in
            // place, so whoever holds that object sees the new values.
            MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_ACCENT_COLOR -> {
                checkIfValuePresented(value) {
                    medicalCertificateErrorDialogConfig.accentColor =
                        configuration[value.key] as Int
                }
            }
            MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_OK_BUTTON_FILLED -> {
                checkIfValuePresented(value) {
                    medicalCertificateErrorDialogConfig.buttonFilled =
                        configuration[value.key] as Boolean
                }
            }
            MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_OK_BUTTON_FILLED_TEXT_COLOR -> {
                checkIfValuePresented(value) {
                    medicalCertificateErrorDialogConfig.filledButtonTextColor =
                        configuration[value.key] as Int
                }
            }
            MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_TITLE -> {
                checkIfValuePresented(value) {
                    medicalCertificateErrorDialogConfig.dialogTitle =
                        configuration[value.key] as String
                }
            }
            MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_MESSAGE -> {
                checkIfValuePresented(value) {
                    medicalCertificateErrorDialogConfig.dialogMessage =
                        configuration[value.key] as String
                }
            }
            MedicalCertificateRecognizerConfigurationParams.ERROR_DIALOG_OK_BUTTON -> {
                checkIfValuePresented(value) {
                    medicalCertificateErrorDialogConfig.okButtonText =
                        configuration[value.key] as String
                }
            }
        }
    }

    /**
     * Keeps the given map reference as the configuration, replacing any earlier one. Values
     * already applied to the view stay in place until applyConfigurationValue runs again.
     */
    fun setConfiguration(map: Map<String, Any>) {
        configuration = map
    }
}
