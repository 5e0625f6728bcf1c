/*
 * Applies a caller-supplied map of scanner settings to the document scanner camera screen and its
 * view model. setConfiguration stores the map and applyConfiguration reads it, so the map has to
 * be set before applying. applyConfiguration walks every DocumentScannerConfigurationParams
 * constant in declaration order. For most constants it passes a dedicated applier to
 * checkIfValuePresented, which runs the applier only when the map holds that constant's key.
 * Camera module, bottom bar background and the top bar button colors are handled inline; the top
 * bar colors are always applied, with resource defaults filling any missing entry.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import camera2.CameraModule
import databinding.DocumentScannerCameraBinding
import io.gallero.sdk.ColorResources
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel
import io.gallero.sdk.ui.view.camera.configuration.DocumentScannerConfigurationParams.*

class DocumentScannerConfigurationHelper {
    // Starts as an empty map, so calling applyConfiguration before setConfiguration applies only
    // the top bar button colors, taken from ColorResources. Values are typed Any, and each reader
    // casts to the type it expects, so a value of the wrong type throws ClassCastException at that
    // cast.
    var configuration: Map<String, Any> = HashMap()
        private set

    // Replaces the whole map with the given one rather than merging, so keys from an earlier call
    // that are missing here are not applied by the next applyConfiguration.
    fun setConfiguration(map: Map<String, Any>) {
        this.configuration = map
    }

    /**
     * Checks whether the configuration map contains the given params and, if so, runs the given block.
     *
     * @param param The parameter to look for in configuration map
     * @param block Code to run when the parameter is present
     *
     * @return `true` if the parameter is present, `null` otherwise
     */
    private fun checkIfValuePresented(param: DocumentScannerConfigurationParams, block: Any.() -> Unit) =
        if (configuration.containsKey(param.key)) {
            // The block receives the Boolean true as its receiver, not the configured value, so
            // every block must look its value up in configuration by param.key itself, as the
            // CAMERA_MODULE branch does.
            block(true)
            true
        } else {
            // When the key is absent the block is never run, so the affected views keep whatever
            // state they already had for that setting.
            null
        }

    // Joins label and hint with a newline, for example label "Flash" and hint "Tap to toggle" give
    // "Flash\nTap to toggle".
    fun prepareAccessibilityDescription(label: String, hint: String) = "$label\n$hint"

    // Performs no presence check of its own beyond checkIfValuePresented; any cast failure inside
    // a branch aborts the loop, leaving later settings unapplied.
    fun applyConfiguration(
        activity: Activity,
        cameraBinding: DocumentScannerCameraBinding,
        cameraViewModel: DocumentScannerCameraViewModel
    ) {
        // The inner layout binding of the camera view, holding the bars, buttons and polygon
        // views; branches that touch those views receive it, while the others get only the outer
        // cameraBinding.
        val binding = cameraBinding.cameraView.binding

        // values() yields the constants in declaration order, so reordering the enum changes the
        // order in which views and the view model are updated.
        DocumentScannerConfigurationParams.values().forEach { param ->
            when (param) {
                // The applier argument is constructed before checkIfValuePresented is called, so
                // it is built even when the key is absent; only its invocation depends on the key
                // being present.
                AUTO_SNAPPING_ENABLED -> this.checkIfValuePresented(param, AutoSnappingEnabledBinding(param, this,cameraViewModel, cameraBinding, activity))
                IMAGE_FILTER_TYPE -> this.checkIfValuePresented(param, ImageFilterTypeBinder(param, this,cameraViewModel, cameraBinding, activity))
                // This applier and the polygon, shutter, bar and button appliers below also take
                // binding as their first argument; otherwise every applier gets the same param,
                // helper, view model, camera binding and activity.
                DELAY_AFTER_FOCUS_COMPLETE_MS -> this.checkIfValuePresented(param, DelayAfterFocusCompleteBinding(binding, param, this,cameraViewModel, cameraBinding, activity))
                FLASH_ENABLED -> this.checkIfValuePresented(param, FlashEnabledSetter(param, this,cameraViewModel, cameraBinding, activity))
                MULTI_PAGE_ENABLED -> this.checkIfValuePresented(param, MultiPageEnabledApplier(param, this, cameraViewModel, cameraBinding, activity))
                MAX_NUMBER_OF_PAGES -> this.checkIfValuePresented(param, MaxNumberOfPagesApplier(param, this, cameraViewModel, cameraBinding, activity))
                AUTO_SNAPPING_SENSITIVITY -> this.checkIfValuePresented(param, AutosnappingSensitivityApplier(param, this, cameraViewModel, cameraBinding, activity))
                CAMERA_PREVIEW_MODE -> this.checkIfValuePresented(param, CameraPreviewModeApplier(param, this, cameraViewModel, cameraBinding, activity))
                ORIENTATION_LOCK_MODE -> this.checkIfValuePresented(param, CameraOrientationModeBinding(param, this, cameraViewModel, cameraBinding, activity))
                // The value must be a CameraModule instance or the cast throws; it goes straight
                // to the camera view.
                CAMERA_MODULE -> this.checkIfValuePresented(param) {
                    val cameraModule = configuration[param.key] as CameraModule
                    cameraBinding.cameraView.setCameraModule(cameraModule)
                }
                IGNORE_BAD_ASPECT_RATIO -> this.checkIfValuePresented(param, IgnoreBadAspectRatioApplier(param, this, cameraViewModel, cameraBinding, activity))
                ACCEPTED_ANGLE_SCORE -> this.checkIfValuePresented(param, AcceptedAngleScoreApplier(param, this, cameraViewModel, cameraBinding, activity))
                ACCEPTED_SIZE_SCORE -> this.checkIfValuePresented(param, AcceptedSizeScoreApplier(param, this, cameraViewModel, cameraBinding, activity))
                IMAGE_SCALE -> this.checkIfValuePresented(param, ImageScaleApplier(param, this, cameraViewModel, cameraBinding, activity))
                DOCUMENT_IMAGE_SIZE_LIMIT -> this.checkIfValuePresented(param, DocumentImageSizeLimitApplier(param, this, cameraViewModel, cameraBinding, activity))
                POLYGON_COLOR -> this.checkIfValuePresented(param, StrokeColorBinding(binding, param, this, cameraViewModel, cameraBinding, activity))
                POLYGON_COLOR_OK -> this.checkIfValuePresented(param, ProgressViewColorBinding(binding, param, this, cameraViewModel, cameraBinding, activity))
                POLYGON_LINE_WIDTH -> this.checkIfValuePresented(param, StrokeWidthBinding(binding, param, this, cameraViewModel, cameraBinding, activity))
                POLYGON_CORNER_RADIUS -> this.checkIfValuePresented(param, CornerRadiusBinding(binding, param, this, cameraViewModel, cameraBinding, activity))
                POLYGON_BACKGROUND_COLOR -> this.checkIfValuePresented(param, FillColorBinding(binding, param, this, cameraViewModel, cameraBinding, activity))
                POLYGON_BACKGROUND_COLOR_OK -> this.checkIfValuePresented(param, FillColorOkSetter(binding, param, this, cameraViewModel, cameraBinding, activity))
                POLYGON_PROGRESS_COLOR -> this.checkIfValuePresented(param, AutoSnappingStrokeColorSetter(binding, param, this, cameraViewModel, cameraBinding, activity))
                POLYGON_PROGRESS_LINE_WIDTH -> this.checkIfValuePresented(param, AutoSnappingStrokeWidthSetter(binding, param, this, cameraViewModel, cameraBinding, activity))
                POLYGON_PROGRESS_ENABLED -> this.checkIfValuePresented(param, AutoSnapProgressEnabledSetter(binding, param, this, cameraViewModel, cameraBinding, activity))
                POLYGON_DRAW_SHADOWS -> this.checkIfValuePresented(param, DrawShadowsSetter(binding, param, this, cameraViewModel, cameraBinding, activity))
                SHUTTER_BUTTON_AUTO_OUTER_COLOR -> this.checkIfValuePresented(param, ShutterButtonAutoOuterColorSetter(binding, param, this, cameraViewModel, cameraBinding, activity))
                SHUTTER_BUTTON_AUTO_INNER_COLOR -> this.checkIfValuePresented(param, ShutterButtonAutoInnerColorSetter(binding, param, this, cameraViewModel, cameraBinding, activity))
                SHUTTER_BUTTON_MANUAL_OUTER_COLOR -> this.checkIfValuePresented(param, ShutterOuterColorBinder(binding, param, this, cameraViewModel, cameraBinding, activity))
                SHUTTER_BUTTON_MANUAL_INNER_COLOR -> this.checkIfValuePresented(param, ShutterInnerColorBinder(binding, param, this, cameraViewModel, cameraBinding, activity))
                SHUTTER_SOUND_ENABLED -> this.checkIfValuePresented(param, ShutterSoundBinder(param, this, cameraViewModel, cameraBinding, activity))
                USER_GUIDANCE_BACKGROUND_COLOR -> this.checkIfValuePresented(param, HintBackgroundBinder(binding, param, this, cameraViewModel, cameraBinding, activity))
                USER_GUIDANCE_TEXT_COLOR -> this.checkIfValuePresented(param, HintTextColorBinder(binding, param, this, cameraViewModel, cameraBinding, activity))
                TOP_BAR_BACKGROUND_COLOR -> this.checkIfValuePresented(param, StatusBarColorBinder(binding, param, this, cameraViewModel, cameraBinding, activity))
                // This shared branch has no presence check, so it executes once for each of the
                // two constants and builds the same tint list both times. Each color falls back to
                // its ColorResources default, so setting only the active color still gives a
                // defined inactive color.
                TOP_BAR_BUTTONS_ACTIVE_COLOR, TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
                    // Uses containsKey and then an unchecked cast, so a present key whose value is
                    // not an Int throws instead of falling back to the default.
                    val active = if (configuration.containsKey(TOP_BAR_BUTTONS_ACTIVE_COLOR.key)) configuration[TOP_BAR_BUTTONS_ACTIVE_COLOR.key] as Int else ContextCompat.getColor(activity, ColorResources.topBarButtonsActiveColor)
                    val inactive = if (configuration.containsKey(TOP_BAR_BUTTONS_INACTIVE_COLOR.key)) configuration[TOP_BAR_BUTTONS_INACTIVE_COLOR.key] as Int else ContextCompat.getColor(activity, ColorResources.topBarButtonsInactiveColor)
                    // ColorStateList uses the first state set that matches the view's state, so
                    // pressed wins over checked: a pressed, unchecked button shows the active
                    // color, not the inactive one.
                    val states = arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    )
                    // Colors line up index by index with the state sets above: pressed and checked
                    // map to active, unchecked to inactive.
                    val colors = intArrayOf(
                        active,
                        active,
                        inactive
                    )
                    val tintList = ColorStateList(states, colors)
                    // The same list tints all three top bar icons and their titles, so each icon
                    // and its title always share a color for a given state.
                    binding.firstTopBarButtonIcon.setColorFilter(tintList)
                    binding.firstTopBarButtonTitle.setTextColor(tintList)
                    binding.secondTopBarButtonIcon.setColorFilter(tintList)
                    binding.secondTopBarButtonTitle.setTextColor(tintList)
                    binding.thirdTopBarButtonIcon.setColorFilter(tintList)
                    binding.thirdTopBarButtonTitle.setTextColor(tintList)
                }
                // One color is applied to both the bottom bar and the camera permission view; the
                // first cast runs before either call, so a non-Int value throws before any view
                // changes.
                BOTTOM_BAR_BACKGROUND_COLOR -> this.checkIfValuePresented(param) {
                    binding.bottomBar.setBackgroundColor(configuration[BOTTOM_BAR_BACKGROUND_COLOR.key] as Int)
                    cameraBinding.cameraView.permissionBinding.cameraPermissionView.setBackgroundColor(configuration[BOTTOM_BAR_BACKGROUND_COLOR.key] as Int)
                }
                BOTTOM_BAR_BUTTONS_COLOR -> this.checkIfValuePresented(param, TextColorApplier(binding, param, this, cameraViewModel, cameraBinding, activity))
                CAMERA_BACKGROUND_COLOR -> this.checkIfValuePresented(param, BackgroundColorApplier(binding, param, this, cameraViewModel, cameraBinding, activity))
                MULTI_PAGE_BUTTON_HIDDEN -> this.checkIfValuePresented(param, MultiPageButtonVisibilityApplier(binding, param, this, cameraViewModel, cameraBinding, activity))
                FLASH_BUTTON_HIDDEN -> this.checkIfValuePresented(param, FlashButtonVisibilityApplier(binding, param, this, cameraViewModel, cameraBinding, activity))
                AUTO_SNAPPING_BUTTON_HIDDEN -> this.checkIfValuePresented(param, AutoSnapButtonVisibility(binding, param, this, cameraViewModel, cameraBinding, activity))
                CANCEL_BUTTON_TITLE -> this.checkIfValuePresented(param, CancelButtonTextBinding(binding, param, this, cameraViewModel, cameraBinding, activity))
                PAGE_COUNTER_BUTTON_TITLE -> this.checkIfValuePresented(param, PageTextBinding(param, this, cameraViewModel, cameraBinding, activity))
                TEXT_HINT_OK -> this.checkIfValuePresented(param, HintDontMoveBinding(param, this, cameraViewModel, cameraBinding, activity))
                TEXT_HINT_TOO_SMALL -> this.checkIfValuePresented(param, HintTooSmallBinding(param, this, cameraViewModel, cameraBinding, activity))
                TEXT_HINT_BAD_ANGLES -> this.checkIfValuePresented(param, HintBadAnglesBinding(param, this, cameraViewModel, cameraBinding, activity))
                TEXT_HINT_BAD_ASPECT_RATIO -> this.checkIfValuePresented(param, BadAspectRatioHintSetter(param, this, cameraViewModel, cameraBinding, activity))
                TEXT_HINT_NOTHING_DETECTED -> this.checkIfValuePresented(param, NothingDetectedHintSetter(param, this, cameraViewModel, cameraBinding, activity))
                TEXT_HINT_TOO_NOISY -> this.checkIfValuePresented(param, TooNoisyHintSetter(param, this, cameraViewModel, cameraBinding, activity))
                TEXT_HINT_TOO_DARK -> this.checkIfValuePresented(param, TooDarkHintSetter(param, this, cameraViewModel, cameraBinding, activity))
                MULTI_PAGE_BUTTON_TITLE -> this.checkIfValuePresented(param, MultiPageTextSetter(binding, param, this, cameraViewModel, cameraBinding, activity))
                FLASH_BUTTON_TITLE -> this.checkIfValuePresented(param, FlashTextSetter(binding, param, this, cameraViewModel, cameraBinding, activity))
                AUTO_SNAPPING_BUTTON_TITLE -> this.checkIfValuePresented(param, AutomaticTextBinder(binding, param, this, cameraViewModel, cameraBinding, activity))
                // Each applier receives param and this helper, so it has both the key and the map
                // needed to read its own value; the receiver supplied by checkIfValuePresented
                // carries no value.
                HARDWARE_SNAP_BUTTON -> this.checkIfValuePresented(param, HardwareButtonKeyCodeBinder(param, this, cameraViewModel, cameraBinding, activity))
                ENABLE_CAMERA_EXPLANATION_TEXT -> this.checkIfValuePresented(param, CameraPermissionDescriptionBinder(param, this, cameraViewModel, cameraBinding, activity))
                ENABLE_CAMERA_BUTTON_TITLE -> this.checkIfValuePresented(param, EnableCameraButtonTextBinder(param, this, cameraViewModel, cameraBinding, activity))
                SHUTTER_BUTTON_HIDDEN -> this.checkIfValuePresented(param, AutoSnapBinder(binding, param, this, cameraViewModel, cameraBinding, activity))
                USE_BUTTONS_ALL_CAPS -> this.checkIfValuePresented(param, AllCapsBinder(binding, param, this, cameraViewModel, cameraBinding, activity))
                ACCESSIBILITY_CONFIGURATION -> this.checkIfValuePresented(param, AccessibilityApplier(binding, param, this, cameraViewModel, cameraBinding, activity))
                FORCE_MAX_SNAPPING_SIZE -> this.checkIfValuePresented(param, ForceMaxSnappingSizeApplier(binding, param, this, cameraViewModel, cameraBinding, activity))
            }
        }
    }
}
