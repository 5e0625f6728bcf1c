/*
 * Maps a loosely typed key-to-value configuration onto the MRZ camera screen, its permission
 * prompt, the NFC passport view's configuration object and both view models. A caller stores the
 * map with setConfiguration and then calls applyConfiguration, which walks every parameter
 * constant and, for each key present in the map, casts the value to the type that parameter
 * expects and pushes it to the matching widget or setting. The map is kept as shared state, so
 * getPassportPhotoSaveCallbackClass and playSuccessBeep can be read after configuration.
 */
package io.gallero.sdk.ui.view.nfc

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import camera2.CameraModule
import camera2.PreviewMode
import io.gallero.sdk.ui.nfc.R
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.mrz.MRZCameraView
import io.gallero.sdk.ui.view.mrz.MrzCameraViewModel
import io.gallero.sdk.ui.view.nfc.configuration.NfcPassportConfigurationParams

/**
 * Holds one configuration map at a time. Values reach the UI only when applyConfiguration runs, so
 * a later setConfiguration call changes nothing on screen until applyConfiguration is called
 * again.
 */
class NfcPassportConfigHelper {
    /**
     * Stays true unless the map holds SUCCESS_BEEP_ENABLED, in which case applyConfiguration
     * overwrites it with that value.
     */
    var playSuccessBeep = true

    /**
     * Keys are each parameter's key string. Values are cast to the type their parameter expects,
     * so a value of the wrong type throws ClassCastException during applyConfiguration. If
     * setConfiguration is never called, this stays empty and only the toolbar-button branch
     * applies anything, using resource defaults.
     */
    private var nfcPassportConfiguration: Map<String, Any> = HashMap()

    /**
     * Applies the one parameter it is given, touching Android views directly, so it runs on the UI
     * thread. Each branch reads the map again rather than taking a value from the caller.
     */
    private fun applyConfigurationValue(
        param: NfcPassportConfigurationParams,
        mrzCameraViewModel: MrzCameraViewModel,
        nfcPassportViewModel: NfcPassportViewModel,
        mrzCameraView: MRZCameraView,
        nfcPassportView: NfcPassportView,
        context: Context

    ) {
        // The camera binding is looked up once and shared by all branches that restyle the camera
        // toolbar, finder or cancel view.
        val binding = mrzCameraView.cameraBinding
        // Constants with no branch here, such as PASSPORT_PHOTO_SAVE_CALLBACK, fall to the empty
        // else and are only read through their own getter.
        when (param) {

            NfcPassportConfigurationParams.FLASH_ENABLED -> {
                checkIfValuePresented(param) {
                    mrzCameraViewModel.setFlashEnabled(nfcPassportConfiguration.get(param.key) as Boolean)
                }
            }
            NfcPassportConfigurationParams.SUCCESS_BEEP_ENABLED -> {
                checkIfValuePresented(param) {
                    playSuccessBeep = nfcPassportConfiguration.get(param.key) as Boolean
                }
            }
            NfcPassportConfigurationParams.ORIENTATION_LOCK_MODE -> {
                checkIfValuePresented(param) {
                    mrzCameraView.setCameraOrientationMode(nfcPassportConfiguration[param.key] as CameraOrientationMode)
                }
            }

            NfcPassportConfigurationParams.CAMERA_MODULE -> {
                checkIfValuePresented(param) {
                    mrzCameraView.setCameraModule(nfcPassportConfiguration[param.key] as CameraModule)
                }
            }

            NfcPassportConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> {
                checkIfValuePresented(param) {
                    // One toolbar color is applied to three places: the camera toolbar, the
                    // permission screen background and the NFC view's stored toolbar color.
                    binding.cameraTopToolbar.setBackgroundColor(nfcPassportConfiguration[param.key] as Int)
                    mrzCameraView.permissionBinding.cameraPermissionView.setBackgroundColor(nfcPassportConfiguration[param.key] as Int)
                    nfcPassportView.configuration.toolbarColor =
                        nfcPassportConfiguration[param.key] as Int
                }
            }

            // This branch does not check for presence, so it runs even with an empty map. Because
            // applyConfiguration visits both constants, it runs twice with the same result. Each
            // color falls back to a resource on its own. For example, if the map sets only the
            // inactive color, the active color comes from gallero_sdk_colorAccent.
            NfcPassportConfigurationParams.TOP_BAR_BUTTONS_COLOR,
            NfcPassportConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR-> {
                val buttonOnColor = if (nfcPassportConfiguration.containsKey(
                        NfcPassportConfigurationParams.TOP_BAR_BUTTONS_COLOR.key)) {
                    nfcPassportConfiguration[NfcPassportConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] as Int
                } else {
                    ContextCompat.getColor(context, R.color.gallero_sdk_colorAccent)
                }
                val buttonOffColor = if (nfcPassportConfiguration.containsKey(NfcPassportConfigurationParams
                        .TOP_BAR_BUTTONS_INACTIVE_COLOR.key)) {
                    nfcPassportConfiguration[NfcPassportConfigurationParams
                        .TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                } else {
                    ContextCompat.getColor(context, R.color.gallero_sdk_camera_tool_button_color_inactive)
                }
                // A ColorStateList returns the color of the first state set that matches. A
                // pressed but unchecked button therefore gets buttonOnColor, because the pressed
                // entry is listed first. Only an unchecked, unpressed button gets buttonOffColor.
                val colorStateList: ColorStateList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)

                    ),
                    intArrayOf(
                        buttonOnColor,
                        buttonOnColor,
                        buttonOffColor,
                        )
                )
                binding.flashIcon.setColorFilter(colorStateList)
                binding.cancelView.setColorFilter(colorStateList, buttonOnColor)
                // The permission text, button text and icon always use the active color. The
                // inactive color only appears through the state list.
                mrzCameraView.permissionBinding.cameraPermissionDescription.setTextColor(
                    buttonOnColor
                )
                mrzCameraView.permissionBinding.enableCameraBtn.setTextColor(
                    buttonOnColor
                )
                mrzCameraView.permissionBinding.cameraPermissionIcon.setColorFilter(
                    buttonOnColor
                )
                nfcPassportView.configuration.toolbarButtonColor =
                    buttonOnColor
            }

            NfcPassportConfigurationParams.CAMERA_OVERLAY_COLOR -> {
                checkIfValuePresented(param) {
                    binding.finderOverlay.overlayColor =
                        nfcPassportConfiguration[param.key] as Int
                }
            }


            NfcPassportConfigurationParams.CAMERA_PREVIEW_MODE -> {
                checkIfValuePresented(param) {
                    mrzCameraView.setCameraPreviewMode(nfcPassportConfiguration[param.key] as PreviewMode)
                }
            }
            NfcPassportConfigurationParams.FINDER_LINE_COLOR -> {
                checkIfValuePresented(param) {
                    val finderLineColor = nfcPassportConfiguration[param.key] as Int
                    binding.finderOverlay.strokeColor = finderLineColor

                    // The document finder image is restyled only when its drawable is a
                    // GradientDrawable. Any other drawable is left untouched, while the overlay
                    // stroke above is still recolored.
                    val documentFinder = mrzCameraView.findViewById<ImageView>(R.id.mrz_nfc_document_finder)
                    val gradientDrawable = documentFinder.drawable as? GradientDrawable

                    gradientDrawable?.let { gradient ->
                        val borderWidth = context.resources.getDimensionPixelSize(R.dimen.mrz_nfc_finder_document_stroke_width)
                        gradient.setStroke(borderWidth, finderLineColor)
                    }
                }
            }
            NfcPassportConfigurationParams.FINDER_TEXT_HINT_COLOR -> {
                checkIfValuePresented(param) {
                    binding.finderDescription.setTextColor(nfcPassportConfiguration[param.key] as Int)
                }
            }
            NfcPassportConfigurationParams.FINDER_LINE_WIDTH -> {
                checkIfValuePresented(param) {
                    // The Int is assigned as is, with no unit conversion here.
                    binding.finderOverlay.strokeWidth =
                        nfcPassportConfiguration[param.key] as Int
                }
            }
            NfcPassportConfigurationParams.CANCEL_BUTTON_TITLE -> {
                checkIfValuePresented(param) {
                    binding.cancelView.setText(nfcPassportConfiguration[param.key] as String)
                }
            }
            NfcPassportConfigurationParams.CANCEL_BUTTON_ICON -> {
                checkIfValuePresented(param) {
                    // The value is passed as a drawable resource id, so it must be an Int id
                    // rather than a Drawable.
                    binding.cancelView.setImageDrawableResource(
                        nfcPassportConfiguration[param.key] as Int
                    )
                }
            }
            NfcPassportConfigurationParams.FINDER_TEXT_HINT -> {
                checkIfValuePresented(param) {
                    binding.finderDescription.text =
                        nfcPassportConfiguration[param.key] as String
                }
            }
            NfcPassportConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> {
                checkIfValuePresented(param) {
                    mrzCameraView.permissionBinding.cameraPermissionDescription.text = nfcPassportConfiguration[param.key] as String
                }
            }
            NfcPassportConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> {
                checkIfValuePresented(param) {
                    mrzCameraView.permissionBinding.enableCameraBtn.text =
                        nfcPassportConfiguration[param.key] as String
                }
            }
            NfcPassportConfigurationParams.SCAN_PASSPORT_TITLE -> {
                checkIfValuePresented(param) {
                   // The NFC view's title and color fields set here are stored on its
                   // configuration object. This branch itself does not redraw anything.
                   nfcPassportView.configuration.scanPassportTitle = nfcPassportConfiguration[param.key] as String
                }
            }
            NfcPassportConfigurationParams.HOLD_OVER_THE_CHIP_TITLE -> {
                checkIfValuePresented(param) {
                    // The HOLD_OVER_THE_CHIP_TITLE value is stored in the downloadDataTitle field.
                    nfcPassportView.configuration.downloadDataTitle = nfcPassportConfiguration[param.key] as String
                }
            }

            NfcPassportConfigurationParams.DOWNLOADING_DATA_TITLE -> {
                checkIfValuePresented(param) {
                    nfcPassportView.configuration.downloadingDataTitle = nfcPassportConfiguration[param.key] as String
                }
            }
            NfcPassportConfigurationParams.DOWNLOAD_ERROR_TITLE -> {
                checkIfValuePresented(param) {
                    nfcPassportView.configuration.downloadErrorTitle = nfcPassportConfiguration[param.key] as String
                }
            }
            NfcPassportConfigurationParams.AUTH_ERROR_TITLE -> {
                checkIfValuePresented(param) {
                    nfcPassportView.configuration.authErrorTitle = nfcPassportConfiguration[param.key] as String
                }
            }
            NfcPassportConfigurationParams.CHIP_DISABLED_ERROR_TITLE -> {
                checkIfValuePresented(param) {
                    nfcPassportView.configuration.chipDisabledErrorTitle = nfcPassportConfiguration[param.key] as String
                }
            }
            NfcPassportConfigurationParams.NO_CHIP_ERROR_TITLE -> {
                checkIfValuePresented(param) {
                    nfcPassportView.configuration.noChipErrorTitle = nfcPassportConfiguration[param.key] as String
                }
            }
            NfcPassportConfigurationParams.RETRY_BUTTON_TITLE -> {
                checkIfValuePresented(param) {
                    nfcPassportView.configuration.retryButtonTitle = nfcPassportConfiguration[param.key] as String
                }
            }
            NfcPassportConfigurationParams.PROGRESS_BAR_COLOR -> {
                checkIfValuePresented(param) {
                    nfcPassportView.configuration.progressBarColor = nfcPassportConfiguration[param.key] as Int
                }
            }
            NfcPassportConfigurationParams.SHOULD_SAVE_PHOTO_IMAGE_IN_STORAGE -> {
                checkIfValuePresented(param) {
                    // Forwarded to the NFC view model. The view model decides whether the
                    // extracted photo is saved.
                    nfcPassportViewModel.setSavePhotoImageAllowed(nfcPassportConfiguration[param.key] as Boolean)
                }
            }
            NfcPassportConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                checkIfValuePresented(param) {
                    // One flag controls caps on the permission button, the cancel view and the NFC
                    // view's buttons together.
                    val capsAllowed = nfcPassportConfiguration[param.key] as Boolean
                    mrzCameraView.permissionBinding.enableCameraBtn.isAllCaps = capsAllowed
                    mrzCameraView.cameraBinding.cancelView.isAllCaps = capsAllowed
                    nfcPassportView.configuration.buttonsAllCaps = capsAllowed
                }
            }

            else -> {}
        }
    }

    // Runs the block only when the configuration holds a value for the given parameter.
    private fun checkIfValuePresented(value: NfcPassportConfigurationParams, block: (Any) -> Unit): Boolean? {
        // The block is called with the constant true, not with the stored value, so each block
        // reads the map itself. The result is true when the key exists and null otherwise.
        return if (nfcPassportConfiguration.containsKey(value.key)) {
            block(true)
            true
        } else null
    }

    /**
     * Visits the constants in enum declaration order, one call each. Call it after
     * setConfiguration and on the UI thread, because the branches modify views.
     */
    fun applyConfiguration(
        mrzCameraViewModel: MrzCameraViewModel,
        nfcPassportViewModel: NfcPassportViewModel,
        mrzCameraView: MRZCameraView,
        nfcPassportView: NfcPassportView,
        context: Context
    ) {
        for (param in NfcPassportConfigurationParams.values()) {
            applyConfigurationValue(
                param,
                mrzCameraViewModel,
                nfcPassportViewModel,
                mrzCameraView,
                nfcPassportView,
                context
            )
        }

    }

    /**
     * Returns null when the key is absent or its value is not a Class. The safe cast checks only
     * that the value is a Class, because the type argument is erased at runtime.
     */
    fun getPassportPhotoSaveCallbackClass(): Class<out PassportPhotoSaveCallback>? =
        nfcPassportConfiguration[NfcPassportConfigurationParams.PASSPORT_PHOTO_SAVE_CALLBACK.key] as? Class<out PassportPhotoSaveCallback>

    fun setConfiguration(map: Map<String, Any>) {
        // Stores the caller's map by reference, replacing any earlier one entirely. Keys from a
        // previous map are not merged in.
        nfcPassportConfiguration = map
    }
}
