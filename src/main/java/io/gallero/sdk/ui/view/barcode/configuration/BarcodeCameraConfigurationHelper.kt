/*
 * Applies scanner settings from a string-keyed map of loosely typed values onto a barcode camera
 * screen. The map is stored through configuration. Each call to applyConfigurationValue picks the
 * branch for one BarcodeScannerConfigurationParams entry, casts that entry's value to the type the
 * branch expects and passes it to the view model, the camera view, the binding's views or the host
 * window. Entries missing from the map are skipped in every branch but the top bar button colours,
 * so the map must be set before values are applied. The success beep flag is the only setting kept
 * here, and the host reads it back through isPlaySuccessBeep.
 */
package io.gallero.sdk.ui.view.barcode.configuration

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import barcodeconfig.EngineMode
import camera2.CameraModule
import camera2.PreviewMode
import io.gallero.sdk.barcode.entity.BarcodeDocumentFormat
import io.gallero.sdk.barcode.entity.BarcodeFormat
import io.gallero.sdk.barcode.entity.MSIPlesseyChecksumAlgorithm
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.ui.barcode.R
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.ui.view.barcode.BarcodeCameraView
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import java.util.EnumSet
import androidx.core.graphics.ColorUtils

/**
 * The helper keeps no camera objects of its own; every apply call receives the view model, view
 * and context it writes to.
 */
class BarcodeCameraConfigurationHelper {
    /**
     * Starts empty, so until configuration is assigned, every branch that checks for its key does
     * nothing.
     */
    private var barcodeCameraConfiguration: Map<String, Any> = HashMap();

    /**
     * Defaults to true and changes only when a SUCCESS_BEEP_ENABLED entry is applied.
     */
    private var playSuccessBeep = true

    fun isPlaySuccessBeep(): Boolean = playSuccessBeep

    // Runs the block only when the configuration holds a value for the given parameter.
    private fun checkIfValuePresented(
        param: BarcodeScannerConfigurationParams,
        block: (value: Any) -> Unit
    ): Boolean? {
        // Returns true when the key exists and null otherwise, never false; callers here ignore
        // the result.
        val isContains = barcodeCameraConfiguration.containsKey(param.key);
        isContains.takeIf { it }?.let {
            // The block receives the Boolean true, not the stored value, so each caller reads the
            // map again by key.
            block.invoke(it)
        }
        return isContains.takeIf { it }
    }

    /**
     * Handles one parameter per call. A stored value of the wrong runtime type throws
     * ClassCastException at the cast in its branch; nothing here catches it.
     */
    fun applyConfigurationValue(
        value: BarcodeScannerConfigurationParams, barcodeCameraViewModel: BarcodeCameraViewModel,
        barcodeCameraView: BarcodeCameraView, context: Context
    ) {
        // Inside this block, unqualified names such as finderOverlay, cancelView, flashIcon and
        // cameraTopToolbar resolve to views of the camera binding.
        with(barcodeCameraView.cameraBinding) {
            when (value) {
                BarcodeScannerConfigurationParams.BARCODE_FILTER -> {
                    checkIfValuePresented(value) {
                        barcodeCameraViewModel.setBarcodeFilter(barcodeCameraConfiguration[value.key] as IBarcodeFilter)
                    }
                }

                BarcodeScannerConfigurationParams.BARCODE_FORMATS_FILTER -> {
                    checkIfValuePresented(value) {
                        // The value must really be an ArrayList; other List implementations fail
                        // the cast, and the element type is not checked at runtime.
                        barcodeCameraViewModel.setBarcodeFormatsFilter(barcodeCameraConfiguration[value.key] as ArrayList<BarcodeFormat>)
                    }
                }

                BarcodeScannerConfigurationParams.ACCEPTED_DOCUMENT_FORMATS -> {
                    checkIfValuePresented(value) {
                        barcodeCameraViewModel.setAcceptedDocumentFormats(barcodeCameraConfiguration[value.key] as ArrayList<BarcodeDocumentFormat>)
                    }
                }

                BarcodeScannerConfigurationParams.BARCODE_IMAGE_GENERATION_TYPE -> {
                    checkIfValuePresented(value) {
                        val generationType = barcodeCameraConfiguration[value.key]
                                as BarcodeImageGenerationType
                        // The same generation type goes to both the view and the view model,
                        // keeping the two in step.
                        barcodeCameraView.setBarcodeImageGenerationType(generationType)
                        barcodeCameraViewModel.setBarcodeImageGenerationType(generationType)
                    }
                }

                BarcodeScannerConfigurationParams.ENGINE_MODE -> {
                    checkIfValuePresented(value) {
                        barcodeCameraViewModel.setEngineMode(barcodeCameraConfiguration[value.key] as EngineMode)
                    }
                }

                BarcodeScannerConfigurationParams.DELAY_AFTER_FOCUS_COMPLETE_MS -> {
                    checkIfValuePresented(value) {
                        // The cast requires a boxed Long: a value stored as 500 (an Int) throws,
                        // while 500L passes.
                        barcodeCameraView.cameraBinding.galleroCameraView
                            .delayAfterFocusCompleteMs = barcodeCameraConfiguration[value.key]
                                as Long
                    }
                }

                BarcodeScannerConfigurationParams.FLASH_ENABLED -> {
                    checkIfValuePresented(value) {
                        barcodeCameraViewModel.setFlashEnabled(barcodeCameraConfiguration[value.key] as Boolean)
                    }
                }

                BarcodeScannerConfigurationParams.SUCCESS_BEEP_ENABLED -> {
                    checkIfValuePresented(value) {
                        // Changes only this helper's flag; nothing on the view or view model is
                        // touched.
                        playSuccessBeep = barcodeCameraConfiguration[value.key] as Boolean
                    }
                }

                BarcodeScannerConfigurationParams.ORIENTATION_LOCK_MODE -> {
                    checkIfValuePresented(value) {
                        barcodeCameraView.setCameraOrientationMode(barcodeCameraConfiguration[value.key] as CameraOrientationMode)
                    }
                }

                BarcodeScannerConfigurationParams.CAMERA_MODULE -> {
                    checkIfValuePresented(value) {
                        barcodeCameraView.setCameraModule(barcodeCameraConfiguration[value.key] as CameraModule)
                    }
                }

                BarcodeScannerConfigurationParams.CAMERA_ZOOM_FACTOR -> {

                    checkIfValuePresented(value) {
                        // The cast requires a Float: 2.0f passes, but 2.0 is stored as a Double
                        // and throws.
                        barcodeCameraView.setCameraZoomFactor(barcodeCameraConfiguration[value.key] as Float)
                    }
                }

                BarcodeScannerConfigurationParams.CAMERA_ZOOM_RANGE -> {
                    checkIfValuePresented(value) {
                        barcodeCameraView.setCameraZoomRange(barcodeCameraConfiguration[value.key] as ZoomRange)
                    }
                }

                BarcodeScannerConfigurationParams.LOCK_MIN_FOCUS_DISTANCE -> {

                    checkIfValuePresented(value) {
                        barcodeCameraView.lockMinFocusDistance(
                            barcodeCameraConfiguration[value.key] as Boolean
                        )
                    }
                }

                BarcodeScannerConfigurationParams.CAMERA_PREVIEW_MODE -> {
                    checkIfValuePresented(value) {
                        barcodeCameraView.setCameraPreviewMode(barcodeCameraConfiguration[value.key] as PreviewMode)
                    }
                }

                BarcodeScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> {
                    checkIfValuePresented(value) {
                        val barColor =
                            barcodeCameraConfiguration[value.key] as Int
                        // The context must be an Activity, or the cast throws before any colour is
                        // applied.
                        val barWindow: Window? = (context as Activity).window
                        barWindow?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        // This sets the status bar colour for the whole window, not only for this
                        // view.
                        barWindow?.statusBarColor = barColor
                        // The icon contrast step runs only on API 23 and above; older devices get
                        // only the colour.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Light bar colors get dark status bar icons
                            if (ColorUtils.calculateLuminance(barColor) > 0.5) {
                                // This assignment replaces the whole visibility flag set with this
                                // single flag. A colour with luminance 0.5 or less, such as black
                                // at 0.0, leaves the flags unchanged, while white at 1.0 triggers
                                // it.
                                barWindow?.decorView?.systemUiVisibility =
                                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            }
                        }
                        // The permission screen shares the toolbar colour so the top area looks
                        // the same before and after camera access is granted.
                        cameraTopToolbar.setBackgroundColor(barColor)
                        barcodeCameraView.permissionBinding.cameraPermissionView
                            .setBackgroundColor(barColor)
                    }
                }

                // Both parameters share one branch that skips the presence check. Applying either
                // one repaints every button using both colours, and any colour missing from the
                // map falls back to an SDK colour resource.
                BarcodeScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR, BarcodeScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
                    val flashButtonColor =
                        if (barcodeCameraConfiguration.containsKey(BarcodeScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key)) {
                            barcodeCameraConfiguration[BarcodeScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] as Int
                        } else {
                            ContextCompat.getColor(context, R.color.gallero_sdk_colorAccent)
                        }
                    val flashButtonColorInactive =
                        if (barcodeCameraConfiguration.containsKey(BarcodeScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key)) {
                            barcodeCameraConfiguration[BarcodeScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int
                        } else {
                            ContextCompat.getColor(context, R.color.gallero_sdk_camera_tool_button_color_inactive)
                        }

                    // A ColorStateList uses the first state set that matches. A pressed, unchecked
                    // button therefore gets the active colour, because the pressed entry comes
                    // before the unchecked entry.
                    val buttonStates = arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    )
                    // The colours pair with buttonStates by index: active for pressed, active for
                    // checked and inactive for unchecked.
                    val stateList = ColorStateList(
                        buttonStates, intArrayOf(
                            flashButtonColor,
                            flashButtonColor,
                            flashButtonColorInactive,
                        )
                    )
                    // The flash icon switches between the active and inactive colours as its
                    // checked state changes.
                    flashIcon.setColorFilter(stateList)
                    cancelView.setColorFilter(stateList, flashButtonColor)
                    // The permission screen's text, button and icon take the active colour only
                    // and ignore the inactive one.
                    barcodeCameraView.permissionBinding.cameraPermissionDescription
                        .setTextColor(flashButtonColor)
                    barcodeCameraView.permissionBinding.enableCameraBtn
                        .setTextColor(flashButtonColor)
                    barcodeCameraView.permissionBinding.cameraPermissionIcon
                        .setColorFilter(flashButtonColor)
                }

                BarcodeScannerConfigurationParams.CAMERA_OVERLAY_COLOR -> {
                    checkIfValuePresented(value) {
                        finderOverlay.setOverlayColor(
                            barcodeCameraConfiguration[value.key]
                                    as Int
                        )
                    }
                }

                BarcodeScannerConfigurationParams.FINDER_LINE_COLOR -> {
                    checkIfValuePresented(value) {
                        finderOverlay.setStrokeColor(
                            barcodeCameraConfiguration[value.key]
                                    as Int
                        )
                    }
                }

                BarcodeScannerConfigurationParams.FINDER_TEXT_HINT_COLOR -> {
                    checkIfValuePresented(value) {
                        finderDescription.setTextColor(
                            barcodeCameraConfiguration[value.key]
                                    as Int
                        )
                    }
                }

                BarcodeScannerConfigurationParams.FINDER_ASPECT_RATIO -> {
                    checkIfValuePresented(value) {
                        // The single configured ratio is wrapped in a one-element list, which
                        // replaces any set of required ratios with just this one.
                        finderOverlay.setRequiredAspectRatios(
                            listOf(
                                barcodeCameraConfiguration[BarcodeScannerConfigurationParams.FINDER_ASPECT_RATIO.key]
                                        as FinderAspectRatio
                            )
                        )
                    }
                }

                BarcodeScannerConfigurationParams.FINDER_LINE_WIDTH -> {
                    checkIfValuePresented(value) {
                        // The width is read as an Int; the unit is whatever setStrokeWidth
                        // expects.
                        finderOverlay.setStrokeWidth(
                            barcodeCameraConfiguration[value.key]
                                    as Int
                        )
                    }
                }

                BarcodeScannerConfigurationParams.CANCEL_BUTTON_TITLE -> {
                    checkIfValuePresented(value) {
                        cancelView.setText(barcodeCameraConfiguration[value.key] as String)
                    }
                }

                BarcodeScannerConfigurationParams.CANCEL_BUTTON_ICON -> {
                    checkIfValuePresented(value) {
                        // The value is an Int resource id, not a Drawable object.
                        cancelView.setImageDrawableResource(
                            barcodeCameraConfiguration[value.key] as Int
                        )
                    }
                }

                BarcodeScannerConfigurationParams.FINDER_TEXT_HINT -> {
                    checkIfValuePresented(value) {
                        // Replaces the hint text directly. FINDER_TEXT_HINT_COLOR is applied
                        // separately, so the text and its colour can be set in either order.
                        finderDescription.text =
                            barcodeCameraConfiguration[value.key] as String
                    }
                }

                BarcodeScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> {
                    checkIfValuePresented(value) {
                        barcodeCameraView.permissionBinding.cameraPermissionDescription.text =
                            barcodeCameraConfiguration[value.key] as String
                    }
                }

                BarcodeScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> {
                    checkIfValuePresented(value) {
                        barcodeCameraView.permissionBinding.enableCameraBtn.text =
                            barcodeCameraConfiguration[value.key] as String
                    }
                }

                BarcodeScannerConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                    checkIfValuePresented(value) {
                        // One flag controls both the cancel button and the enable camera button,
                        // so they cannot differ.
                        val isAllCapsButtonText = barcodeCameraConfiguration[value.key] as Boolean
                        cancelView.isAllCaps = isAllCapsButtonText
                        barcodeCameraView.permissionBinding.enableCameraBtn.isAllCaps =
                            isAllCapsButtonText
                    }

                }

                BarcodeScannerConfigurationParams.AUTO_CANCEL_TIMEOUT -> {
                    checkIfValuePresented(value) {
                        // The timeout is passed on as a plain Int; this helper does not check its
                        // range or unit.
                        barcodeCameraViewModel.setAutoCancelTimeout(barcodeCameraConfiguration[value.key] as Int)
                    }
                }

                BarcodeScannerConfigurationParams.MINIMUM_TEXT_LENGTH -> {
                    checkIfValuePresented(value) {
                        // This helper does not check the minimum and maximum lengths against each
                        // other; each is passed on as stored.
                        barcodeCameraViewModel.setMinimumTextLength(barcodeCameraConfiguration[value.key] as Int)
                    }
                }

                BarcodeScannerConfigurationParams.MAXIMUM_TEXT_LENGTH -> {
                    checkIfValuePresented(value) {
                        barcodeCameraViewModel.setMaximumTextLength(barcodeCameraConfiguration[value.key] as Int)
                    }
                }

                BarcodeScannerConfigurationParams.MINIMUM_1D_QUIET_ZONE_SIZE -> {
                    checkIfValuePresented(value) {
                        barcodeCameraViewModel.setMinimum1DQuietZoneSize(barcodeCameraConfiguration[value.key] as Int)
                    }
                }

                BarcodeScannerConfigurationParams.GS1_DECODING_ENABLED -> {
                    checkIfValuePresented(value) {
                        barcodeCameraViewModel.setGs1DecodingEnabled(barcodeCameraConfiguration[value.key] as Boolean)
                    }
                }

                BarcodeScannerConfigurationParams.MSI_PLESSEY_CHECKSUM_ALGORITHMS -> {
                    checkIfValuePresented(value) {
                        // The value must be an EnumSet of MSIPlesseyChecksumAlgorithm; other Set
                        // types fail the cast.
                        barcodeCameraViewModel.setMsiPlesseyChecksumAlgorithms(barcodeCameraConfiguration[value.key] as EnumSet<MSIPlesseyChecksumAlgorithm>)
                    }
                }

                BarcodeScannerConfigurationParams.STRIP_CHECK_DIGITS -> {
                    checkIfValuePresented(value) {
                        barcodeCameraViewModel.setStripCheckDigits(barcodeCameraConfiguration[value.key] as Boolean)
                    }
                }

                BarcodeScannerConfigurationParams.LOW_POWER_MODE  -> {
                    checkIfValuePresented(value) {
                        barcodeCameraViewModel.setLowPowerMode(barcodeCameraConfiguration[value.key] as Boolean)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * The getter returns the stored map itself, and the setter keeps a reference to the given map.
     * Values are read when applyConfigurationValue runs, so the map contents at that moment decide
     * the result.
     */
    var configuration: Map<String, Any>
        get() = barcodeCameraConfiguration
        set(map) {
            barcodeCameraConfiguration = map
        }
}
