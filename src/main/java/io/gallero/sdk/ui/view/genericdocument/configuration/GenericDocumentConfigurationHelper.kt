/*
 * Applies a caller-supplied map of settings to a document-scanning screen made of a camera view,
 * its view model and a field list view. setConfiguration stores the map. The host then calls
 * applyConfigurationValue once per GenericDocumentRecognizerConfigurationParams value. Each call
 * reads the map entry under that value's key, casts it to the type the target expects, and pushes
 * it into view bindings, the field list's configuration object or the view model. Most settings do
 * nothing when their key is absent, while the top-bar button colours and the three details colours
 * fall back to resource or theme colours.
 */
package io.gallero.sdk.ui.view.genericdocument.configuration

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import io.gallero.genericdocument.entity.DocumentProperties
import io.gallero.genericdocument.entity.FieldProperties
import io.gallero.genericdocument.entity.RootDocumentType
import camera2.CameraModule
import camera2.PreviewMode
import io.gallero.sdk.ui.genericdocument.R
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentCameraView
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentCameraViewModel
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListView

/**
 * Keeps no view references between calls; every target is passed into applyConfigurationValue, so
 * the only state carried across calls is the stored map.
 */
class GenericDocumentConfigurationHelper {

    /**
     * Starts as an empty map, so until setConfiguration runs, every presence-checked setting is
     * skipped and the fallback settings apply their default colours.
     */
    private var configuration: Map<String, Any> = HashMap()

    // Runs the block only when the configuration contains the key; returns null otherwise
    private fun checkIfValuePresented(value: GenericDocumentRecognizerConfigurationParams, block: Any.() -> Unit): Boolean? {
        // containsKey gives a Boolean; takeIf keeps only true, and let then runs the block with
        // that true value as its receiver, so blocks ignore their receiver and re-read
        // configuration themselves. A key mapped to null still counts as present, and the non-null
        // cast inside the block then throws.
        return configuration.containsKey(value.key).takeIf { it }?.let {
            block(it)
            it
        }
    }

    /**
     * Resolves a theme attribute that refers to a colour resource into a packed ARGB colour, using
     * the given context's theme.
     */
    @ColorInt
    private fun getColor(context: Context, @AttrRes colorAttr: Int): Int {
        val ta = context.obtainStyledAttributes(intArrayOf(colorAttr))
        val resource = try {
            // Index 0 is the single attribute requested; the default 0 comes back when the
            // attribute is missing or is not a resource reference, and ContextCompat.getColor
            // cannot resolve that id.
            ta.getResourceId(0, 0)
        } finally {
            // Recycling in finally returns the TypedArray even if reading it throws; it must not
            // be touched after this.
            ta.recycle()
        }
        return ContextCompat.getColor(context, resource)
    }

    /**
     * Applies one setting to the given views, so applying a whole configuration takes one call per
     * setting. The context must be an Activity for TOP_BAR_BACKGROUND_COLOR. Each branch casts the
     * stored value to a fixed type, so a value of another type throws ClassCastException here
     * rather than when the map is set.
     */
    internal fun applyConfigurationValue(
            value: GenericDocumentRecognizerConfigurationParams,
            cameraViewModel: GenericDocumentCameraViewModel,
            cameraView: GenericDocumentCameraView,
            fieldListView: GenericDocumentFieldListView,
            context: Context
    ) {
        val binding = cameraView.binding

        // Settings not matched by a branch below fall to the empty else branch and are ignored.
        when (value) {

            GenericDocumentRecognizerConfigurationParams.FLASH_ENABLED -> {
                checkIfValuePresented(value) {
                    cameraViewModel.setFlashEnabled(configuration[value.key] as Boolean)
                }
            }

            GenericDocumentRecognizerConfigurationParams.ORIENTATION_LOCK_MODE -> {
                checkIfValuePresented(value) {
                    cameraView.setCameraOrientationMode(configuration[value.key] as CameraOrientationMode)
                }
            }

            GenericDocumentRecognizerConfigurationParams.CAMERA_MODULE -> {
                checkIfValuePresented(value) {
                    cameraView.setCameraModule(configuration[value.key] as CameraModule)
                }
            }

            GenericDocumentRecognizerConfigurationParams.CAMERA_PREVIEW_MODE -> {
                checkIfValuePresented(value) {
                    cameraView.setCameraPreviewMode(configuration[value.key] as PreviewMode)
                }
            }

            GenericDocumentRecognizerConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> {
                checkIfValuePresented(value) {
                    // One colour is written to three places, the status bar, the top toolbar and
                    // the camera-permission layout background, so they match.
                    val color = (configuration[value.key] as Int)
                    val window = (context as Activity).window
                    // The window paints statusBarColor itself only with
                    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
                    window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window?.statusBarColor = color

                    // Light status bar icons need API 23. Luminance above 0.5 counts as light:
                    // white gives 1.0 and switches the status bar icons to dark, black gives 0.0
                    // and leaves the flags alone. The assignment replaces every other system UI
                    // visibility flag on the decor view.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ColorUtils.calculateLuminance(color) > 0.5) {
                        window?.decorView?.apply {
                            systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        }
                    }
                    binding.cameraTopToolbar.setBackgroundColor(color)
                    cameraView.permissionBinding.root.setBackgroundColor(color)
                }
            }

            // Both keys share one branch that runs whether or not either key is present. Each
            // colour falls back to its resource default, so applying either setting rebuilds the
            // full state list from both keys.
            GenericDocumentRecognizerConfigurationParams.TOP_BAR_BUTTONS_COLOR, GenericDocumentRecognizerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
                val activeButtonColor = GenericDocumentRecognizerConfigurationParams.TOP_BAR_BUTTONS_COLOR.run {
                    if (configuration.containsKey(key)) configuration[key] as Int
                    else ContextCompat.getColor(context, R.color.gallero_sdk_colorAccent)
                }

                val inactiveButtonColor =
                        GenericDocumentRecognizerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.run {
                            if (configuration.containsKey(key)) configuration[key] as Int
                            else ContextCompat.getColor(context, R.color.gallero_sdk_camera_tool_button_color_inactive)
                        }

                // ColorStateList picks the first row whose states match. Pressed and checked map
                // to the active colour and unchecked to the inactive one; a button that is pressed
                // but unchecked matches the first row and shows the active colour.
                val colorStateList = ColorStateList(arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                ), intArrayOf(
                        activeButtonColor,
                        activeButtonColor,
                        inactiveButtonColor
                )
                )
                binding.flashIcon.setColorFilter(colorStateList)
                // The cancel view gets both the state list and the plain active colour. The
                // permission screen's description, button text and icon take only the active
                // colour, not the state list.
                binding.cancelView.setColorFilter(colorStateList, activeButtonColor)
                cameraView.permissionBinding.cameraPermissionDescription.setTextColor(activeButtonColor)
                cameraView.permissionBinding.enableCameraBtn.setTextColor(activeButtonColor)
                cameraView.permissionBinding.cameraPermissionIcon.setColorFilter(activeButtonColor)
            }

            GenericDocumentRecognizerConfigurationParams.CAMERA_OVERLAY_COLOR -> {
                checkIfValuePresented(value) {
                    binding.finderOverlay.setOverlayColor(configuration[value.key] as Int)
                }
            }

            GenericDocumentRecognizerConfigurationParams.FINDER_LINE_COLOR -> {
                checkIfValuePresented(value) {
                    binding.finderOverlay.setStrokeColor(configuration[value.key] as Int)
                }
            }

            GenericDocumentRecognizerConfigurationParams.FINDER_LINE_WIDTH -> {
                checkIfValuePresented(value) {
                    // The width must be stored as an Int; a Float or Double in the map fails the
                    // cast.
                    binding.finderOverlay.setStrokeWidth(configuration[value.key] as Int)
                }
            }

            GenericDocumentRecognizerConfigurationParams.CANCEL_BUTTON_TITLE -> {
                checkIfValuePresented(value) {
                    binding.cancelView.setText(configuration[value.key] as String)
                }
            }

            GenericDocumentRecognizerConfigurationParams.CANCEL_BUTTON_ICON -> {
                checkIfValuePresented(value) {
                    // The stored value is a drawable resource id, not a drawable object.
                    binding.cancelView.setImageDrawableResource(configuration[value.key] as Int)
                }
            }

            GenericDocumentRecognizerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> {
                checkIfValuePresented(value) {
                    cameraView.permissionBinding.cameraPermissionDescription.text =
                            configuration[value.key] as String
                }
            }

            GenericDocumentRecognizerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> {
                checkIfValuePresented(value) {
                    cameraView.permissionBinding.enableCameraBtn.text =
                            configuration[value.key] as String
                }
            }

            GenericDocumentRecognizerConfigurationParams.CLEAR_BUTTON_TITLE -> {
                checkIfValuePresented(value) {
                    fieldListView.binding.genericDocumentClearButton.text =
                            configuration[value.key] as String
                }
            }

            GenericDocumentRecognizerConfigurationParams.START_SCANNING_TITLE -> {
                checkIfValuePresented(value) {
                    // Text for the field list goes into its configuration object rather than onto
                    // views, unlike the clear and submit titles, which are written straight to
                    // their buttons.
                    fieldListView.configuration.startScanningTitle =
                            configuration[value.key] as String
                }
            }

            GenericDocumentRecognizerConfigurationParams.SUBMIT_BUTTON_TITLE -> {
                checkIfValuePresented(value) {
                    fieldListView.binding.genericDocumentSubmitButton.text =
                            configuration[value.key] as String
                }
            }

            GenericDocumentRecognizerConfigurationParams.DETAILS_BACKGROUND_COLOR -> {
                // The Int? cast turns a missing key or a null value into null, so the theme
                // attribute is used instead. Unlike the presence-checked branches, this always
                // runs and sets a colour even when nothing is configured.
                fieldListView.setBottomSheetBackgroundColor((configuration[value.key] as Int?) ?: getColor(context, R.attr.details_color_background))
            }

            GenericDocumentRecognizerConfigurationParams.DETAILS_PRIMARY_COLOR -> {
                // Same fallback as the background colour: the map value if non-null, otherwise the
                // theme's primary attribute.
                fieldListView.setBottomSheetPrimaryColor((configuration[value.key] as Int?) ?: getColor(context, R.attr.details_color_primary))
            }

            GenericDocumentRecognizerConfigurationParams.DETAILS_ACTION_COLOR -> {
                // Same fallback rule as the two branches above, using the accent attribute.
                val colorAccent = (configuration[value.key] as Int?) ?: getColor(context, R.attr.details_color_accent)
                // The disabled state comes first, then an empty state set, which matches any state
                // and so acts as the default. Disabled text keeps the accent's RGB with alpha 100
                // of 255, about 39 percent; for example, accent 0xFF2196F3 becomes 0x642196F3 when
                // disabled.
                val submitButtonSelector = ColorStateList(
                        arrayOf(
                                intArrayOf(-android.R.attr.state_enabled),
                                intArrayOf()
                        ),
                        intArrayOf(
                                Color.argb(
                                        100,
                                        Color.red(colorAccent),
                                        Color.green(colorAccent),
                                        Color.blue(colorAccent)
                                ),
                                colorAccent
                        )
                )
                fieldListView.binding.genericDocumentSubmitButton.setTextColor(submitButtonSelector)
            }

            GenericDocumentRecognizerConfigurationParams.FIELDS_COUNT_TEXT_COLOR -> {
                checkIfValuePresented(value) {
                    fieldListView.configuration.fieldsCountTextColor =
                            configuration[value.key] as Int
                }
            }

            GenericDocumentRecognizerConfigurationParams.FIELD_CONFIDENCE_HIGH_COLOR -> {
                checkIfValuePresented(value) {
                    fieldListView.configuration.fieldConfidenceHighColor =
                            configuration[value.key] as Int
                }
            }

            GenericDocumentRecognizerConfigurationParams.FIELD_CONFIDENCE_MODERATE_COLOR -> {
                checkIfValuePresented(value) {
                    fieldListView.configuration.fieldConfidenceModerateColor =
                            configuration[value.key] as Int
                }
            }

            GenericDocumentRecognizerConfigurationParams.FIELD_CONFIDENCE_LOW_COLOR -> {
                checkIfValuePresented(value) {
                    fieldListView.configuration.fieldConfidenceLowColor =
                            configuration[value.key] as Int
                }
            }

            GenericDocumentRecognizerConfigurationParams.FIELD_CONFIDENCE_TEXT_COLOR -> {
                checkIfValuePresented(value) {
                    fieldListView.configuration.fieldConfidenceTextColor =
                            configuration[value.key] as Int
                }
            }

            GenericDocumentRecognizerConfigurationParams.TIP_TEXT_COLOR -> {
                checkIfValuePresented(value) {
                    fieldListView.configuration.tipTextColor = configuration[value.key] as Int
                }
            }

            GenericDocumentRecognizerConfigurationParams.TIP_BACKGROUND_COLOR -> {
                checkIfValuePresented(value) {
                    fieldListView.configuration.tipBackgroundColor = configuration[value.key] as Int
                }
            }

            GenericDocumentRecognizerConfigurationParams.FIELDS_COUNT_TEXT -> {
                checkIfValuePresented(value) {
                    fieldListView.configuration.fieldsCountText = configuration[value.key] as String
                }
            }

            GenericDocumentRecognizerConfigurationParams.CONFIDENCE_VALUE -> {
                checkIfValuePresented(value) {
                    fieldListView.configuration.confidenceValue = configuration[value.key] as String
                }
            }

            GenericDocumentRecognizerConfigurationParams.SCAN_BACK_SIDE_TITLE -> {
                checkIfValuePresented(value) {
                    fieldListView.configuration.scanBackSideTitle =
                            configuration[value.key] as String
                }
            }

            GenericDocumentRecognizerConfigurationParams.SCAN_FRONT_SIDE_TITLE -> {
                checkIfValuePresented(value) {
                    fieldListView.configuration.scanFrontSideTitle =
                            configuration[value.key] as String
                }
            }

            GenericDocumentRecognizerConfigurationParams.SCANNED_EVERYTHING_TITLE -> {
                checkIfValuePresented(value) {
                    fieldListView.configuration.scannedEverythingTitle =
                            configuration[value.key] as String
                }
            }

            GenericDocumentRecognizerConfigurationParams.IMAGE_TITLE -> {
                checkIfValuePresented(value) {
                    fieldListView.configuration.imageTitle = configuration[value.key] as String
                }
            }

            GenericDocumentRecognizerConfigurationParams.NO_DATA_TITLE -> {
                checkIfValuePresented(value) {
                    fieldListView.configuration.noDataTitle = configuration[value.key] as String
                }
            }

            GenericDocumentRecognizerConfigurationParams.ACCEPTED_DOCUMENT_TYPES -> {
                checkIfValuePresented(value) {
                    // The cast to ArrayList<RootDocumentType> is unchecked: element types are
                    // erased at runtime, so only the list class is verified here.
                    cameraViewModel.setAcceptedDocumentTypes(configuration[value.key] as ArrayList<RootDocumentType>)
                }
            }

            GenericDocumentRecognizerConfigurationParams.SHARPNESS_ACCEPTANCE_FACTOR -> {
                checkIfValuePresented(value) {
                    // The value must be stored as a Float; a Double fails this cast.
                    cameraViewModel.setSharpnessAcceptanceFactor(configuration[value.key] as Float)
                }
            }
            GenericDocumentRecognizerConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                checkIfValuePresented(value) {
                    // One flag drives the clear, submit, enable-camera and cancel buttons
                    // together.
                    val isAllCaps = configuration[value.key] as Boolean
                    fieldListView.binding.genericDocumentClearButton.isAllCaps = isAllCaps
                    fieldListView.binding.genericDocumentSubmitButton.isAllCaps = isAllCaps
                    cameraView.permissionBinding.enableCameraBtn.isAllCaps = isAllCaps
                    binding.cancelView.isAllCaps = isAllCaps
                }
            }
            GenericDocumentRecognizerConfigurationParams.FIELDS_DISPLAY_CONFIGURATION -> {
                checkIfValuePresented(value) {
                    // The cast checks only the HashMap class, not its entry types.
                    val fieldsDisplayConfig = configuration[value.key] as HashMap<String, FieldProperties>
                    // putAll merges into the existing map: entries with the same key are replaced
                    // and other entries already there are kept.
                    fieldListView.configuration.fieldsDisplayMap.putAll(fieldsDisplayConfig)
                }
            }
            GenericDocumentRecognizerConfigurationParams.DOCUMENTS_DISPLAY_CONFIGURATION -> {
                checkIfValuePresented(value) {
                    // Merges like the fields map above; earlier document entries stay unless
                    // overwritten by the same key.
                    val documentsDisplayConfig = configuration[value.key] as HashMap<String, DocumentProperties>
                    fieldListView.configuration.documentDisplayMap.putAll(documentsDisplayConfig)
                }
            }
            GenericDocumentRecognizerConfigurationParams.EXCLUDED_FIELD_TYPES -> {
                checkIfValuePresented(value) {
                    val excludedFieldTypes = configuration[value.key] as HashSet<String>
                    // The scanner and the field list configuration receive the same set object, so
                    // a later change to it is seen by both. The cast fails unless the stored value
                    // is a HashSet.
                    cameraViewModel.scanner.excludedFieldTypes = excludedFieldTypes
                    fieldListView.configuration.excludedFields = excludedFieldTypes
                }
            }
            else -> {
            }
        }
    }

    /**
     * Replaces the whole map and keeps the reference as given. Settings already applied stay on
     * the views until applyConfigurationValue runs again for them.
     */
    fun setConfiguration(map: Map<String, Any>) {
        configuration = map
    }

    companion object {
        private const val DISABLED_SUBMIT_ALPHA = 100
    }

}
