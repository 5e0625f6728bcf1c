package io.gallero.sdk.ui.view.edit.configuration

import android.content.pm.ActivityInfo
import android.graphics.PorterDuff
import android.os.Build
import android.view.View
import android.view.WindowManager
import databinding.CroppingLayoutBinding
import io.gallero.sdk.ui.view.base.configuration.OrientationMode
import io.gallero.sdk.ui.view.edit.BaseCroppingActivity
import androidx.core.graphics.ColorUtils

/**
 * Applies a key-value configuration to the cropping screen's views and window, holding the map
 * between a setConfiguration call and an applyConfiguration call.
 */
class CroppingConfigurationHelper {

    /**
     * Starts empty, so calling applyConfiguration before setConfiguration changes nothing on the
     * screen.
     */
    private var configuration: Map<String, Any> = hashMapOf()

    private fun checkIfValuePresented(
        value: CroppingConfigurationParams,
        block: Any.() -> Unit
    ): Boolean? {
        // Runs block only when the param's key is in the map, with the Boolean true as receiver,
        // then returns true; an absent key returns null and skips block. Block bodies read the
        // value from the map themselves, so a missing key never reaches their casts.
        return configuration.containsKey(value.key).takeIf { it }?.also { block(it) }
    }

    /**
     * Prepares an accessibility description of the button from its label and hint.
     *
     * @param label Text label of the button.
     * @param hint Additional information placed after the label.
     *
     * @return Combined accessibility description.
     */
    internal fun prepareAccessibilityDescription(label: String, hint: String): String {
        // Label and hint are joined by a newline, for example "Done" and "Saves the crop" give
        // "Done\nSaves the crop"; an empty hint leaves a trailing newline.
        return "$label\n$hint"
    }

    /**
     * Reads the map stored by the last setConfiguration call, so that call must come first. A
     * value of the wrong type makes its cast throw ClassCastException, which ends the loop and
     * skips every param after it.
     */
    fun applyConfiguration(
        binding: CroppingLayoutBinding,
        activity: BaseCroppingActivity) {
        // Visits every enum constant, and each branch changes its views only when its own key is
        // present, so absent keys leave the layout's defaults in place.
        CroppingConfigurationParams.values().forEach { param ->
            val views = binding.croppingView.binding
                when (param) {
                    CroppingConfigurationParams.ORIENTATION_LOCK_MODE -> {
                        checkIfValuePresented(param) {
                            // The value must be an OrientationMode; any mode other than PORTRAIT
                            // or LANDSCAPE leaves the activity's requested orientation as it was.
                            when (configuration[param.key] as OrientationMode) {
                                // Sensor portrait still lets the device flip between upright and
                                // upside-down portrait; sensor landscape allows both landscape
                                // sides.
                                OrientationMode.PORTRAIT -> activity.requestedOrientation =
                                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                                OrientationMode.LANDSCAPE -> activity.requestedOrientation =
                                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                                else -> {}
                            }
                        }
                    }
                    CroppingConfigurationParams.PAGE -> {
                        checkIfValuePresented(param) {
                        }
                    }
                    CroppingConfigurationParams.POLYGON_COLOR -> {
                        checkIfValuePresented(param) {
                            // Colour values are cast to Int, so callers must pass packed ARGB
                            // colour ints rather than colour resource ids or strings.
                            views.polygonView.edgeColor = (configuration[param.key] as Int)
                        }
                    }
                    CroppingConfigurationParams.ANCHOR_POINTS_COLOR -> {
                        checkIfValuePresented(param) {
                            views.polygonView.anchorPointsColor = (configuration[param.key] as Int)
                        }
                    }
                    CroppingConfigurationParams.POLYGON_COLOR_MAGNETIC -> {
                        checkIfValuePresented(param) {
                            views.polygonView.edgeColorOnLine = (configuration[param.key] as Int)
                        }
                    }
                    CroppingConfigurationParams.POLYGON_LINE_WIDTH -> {
                        checkIfValuePresented(param) {
                            views.polygonView.edgeWidth = (configuration[param.key] as Int)
                        }
                    }
                    CroppingConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> {
                        checkIfValuePresented(param) {
                            val color = configuration[param.key] as Int
                            val window = activity.window
                            // Without this flag the window does not draw the status bar
                            // background, and the statusBarColor set next would have no visible
                            // effect.
                            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                            window?.statusBarColor = color

                            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older
                            // devices keep their default light icons whatever the colour.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // Dark status bar icons on a light background
                                if (ColorUtils.calculateLuminance(color) > 0.5) {
                                    // This assignment replaces all other systemUiVisibility flags.
                                    // For example, white (luminance 1.0) gets dark icons, while
                                    // black (luminance 0.0) skips this line and keeps the current
                                    // flags.
                                    window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                }
                            }

                            // The same colour is used for the top bar view, so the bar and the
                            // status bar above it match.
                            views.topBar.setBackgroundColor(color)
                        }
                    }
                    CroppingConfigurationParams.TOP_BAR_BUTTONS_COLOR -> {
                        checkIfValuePresented(param) {
                            // The cancel and done buttons in the top bar share one colour.
                            views.cancel.setTextColor(configuration[param.key] as Int)
                            views.done.setTextColor(configuration[param.key] as Int)
                        }
                    }
                    CroppingConfigurationParams.BOTTOM_BAR_BACKGROUND_COLOR -> {
                        checkIfValuePresented(param) {
                            views.bottomBar.setBackgroundColor(
                                configuration.get(param.key) as Int
                            )
                        }
                    }
                    CroppingConfigurationParams.BOTTOM_BAR_BUTTONS_COLOR -> {
                        checkIfValuePresented(param) {
                            // SRC_IN keeps only the progress drawable's opaque shape and fills it
                            // with the given colour, so the spinner takes the bottom-bar button
                            // colour.
                            views.progress.indeterminateDrawable.setColorFilter(
                                configuration[param.key] as Int,
                                PorterDuff.Mode.SRC_IN
                            )

                            // The bottom-bar colour is used for the rotate, reset and detect
                            // button texts and for the progress spinner.
                            views.rotate.setTextColor(configuration[param.key] as Int)
                            views.reset.setTextColor(configuration[param.key] as Int)
                            views.detect.setTextColor(configuration[param.key] as Int)
                        }
                    }
                    CroppingConfigurationParams.BACKGROUND_COLOR -> {
                        checkIfValuePresented(param) {
                            binding.rootLayout.setBackgroundColor(
                                configuration[param.key] as Int
                            )
                        }
                    }
                    CroppingConfigurationParams.CANCEL_BUTTON_TITLE -> {
                        checkIfValuePresented(param) {
                            views.cancel.text = (configuration[param.key] as String)
                        }
                    }
                    CroppingConfigurationParams.ROTATE_BUTTON_TITLE -> {
                        checkIfValuePresented(param) {
                            views.rotate.text = (configuration[param.key] as String)
                        }
                    }
                    CroppingConfigurationParams.ROTATE_BUTTON_HIDDEN -> {
                        checkIfValuePresented(param) {
                            // The value is cast to Boolean, and true hides the rotate button with
                            // GONE, so it takes no layout space.
                            if (configuration[param.key] as Boolean) {
                                views.rotate.visibility = View.GONE
                            } else {
                                views.rotate.visibility = View.VISIBLE
                            }
                        }
                    }
                    CroppingConfigurationParams.DETECT_RESET_BUTTON_HIDDEN -> {
                        checkIfValuePresented(param) {
                            // When true, both buttons are hidden and disabled, so they take no
                            // space and cannot be clicked.
                            if (configuration[param.key] as Boolean) {
                                views.detect.apply {
                                    visibility = View.GONE
                                    isEnabled = false
                                }
                                views.reset.apply {
                                    visibility = View.GONE
                                    isEnabled = false
                                }
                            } else {
                                // When false, detect is made visible and reset is set to GONE, and
                                // isEnabled is left unchanged on both.
                                views.detect.visibility = View.VISIBLE
                                views.reset.visibility = View.GONE
                            }
                        }
                    }
                    CroppingConfigurationParams.RESET_BUTTON_TITLE -> {
                        checkIfValuePresented(param) {
                            // Title values are cast to String; they replace the button text
                            // directly, with no resource lookup.
                            views.reset.text =
                                (configuration[param.key] as String)
                        }
                    }
                    CroppingConfigurationParams.DETECT_BUTTON_TITLE -> {
                        checkIfValuePresented(param) {
                            views.detect.text =
                                (configuration[param.key] as String)
                        }
                    }
                    CroppingConfigurationParams.DONE_BUTTON_TITLE -> {
                        checkIfValuePresented(param) {
                            views.done.text =
                                (configuration[param.key] as String)
                        }
                    }
                    CroppingConfigurationParams.HINT_TITLE -> {
                        checkIfValuePresented(param) {
                            val hint = (configuration[param.key] as String)
                            views.hintTextView.apply {
                                // An empty hint hides the hint view with GONE, so "" removes the
                                // hint line and any other text shows it.
                                visibility = if (hint.isNotEmpty()) View.VISIBLE else View.GONE
                                text = hint
                            }
                        }
                    }
                    CroppingConfigurationParams.HINT_TITLE_COLOR -> {
                        checkIfValuePresented(param) {
                            views.hintTextView.setTextColor(
                                configuration[param.key] as Int
                            )
                        }
                    }
                    CroppingConfigurationParams.USE_BUTTONS_ALL_CAPS -> {
                        checkIfValuePresented(param) {
                            // One Boolean sets isAllCaps on all five buttons: cancel, reset,
                            // detect, done and rotate.
                            val isUseButtonAllCaps = configuration[param.key] as Boolean
                            views.cancel.apply { isAllCaps = isUseButtonAllCaps }
                            views.reset.apply { isAllCaps = isUseButtonAllCaps }
                            views.detect.apply { isAllCaps = isUseButtonAllCaps }
                            views.done.apply { isAllCaps = isUseButtonAllCaps }
                            views.rotate.apply { isAllCaps = isUseButtonAllCaps }
                        }
                    }
                    CroppingConfigurationParams.ACCESSIBILITY_CONFIGURATION -> {
                        checkIfValuePresented(param) {
                            // The value must be a CroppingAccessibilityConfiguration. Each of the
                            // five buttons gets a content description built from its own label and
                            // hint through prepareAccessibilityDescription.
                            val accessibilityConfiguration =
                                configuration[param.key] as CroppingAccessibilityConfiguration
                            views.cancel.apply {
                                contentDescription = prepareAccessibilityDescription(
                                    accessibilityConfiguration.cancelButtonAccessibilityLabel,
                                    accessibilityConfiguration.cancelButtonAccessibilityHint
                                )
                            }
                            views.reset.apply {
                                contentDescription = prepareAccessibilityDescription(
                                    accessibilityConfiguration.resetButtonAccessibilityLabel,
                                    accessibilityConfiguration.resetButtonAccessibilityHint
                                )
                            }
                            views.detect.apply {
                                contentDescription = prepareAccessibilityDescription(
                                    accessibilityConfiguration.detectButtonAccessibilityLabel,
                                    accessibilityConfiguration.detectButtonAccessibilityHint
                                )
                            }
                            views.done.apply {
                                contentDescription = prepareAccessibilityDescription(
                                    accessibilityConfiguration.doneButtonAccessibilityLabel,
                                    accessibilityConfiguration.doneButtonAccessibilityHint
                                )
                            }
                            views.rotate.apply {
                                contentDescription = prepareAccessibilityDescription(
                                    accessibilityConfiguration.rotateButtonAccessibilityLabel,
                                    accessibilityConfiguration.rotateButtonAccessibilityHint
                                )
                            }
                        }
                    }
                }
        }
    }

    fun setConfiguration(map: Map<String, Any>) {
        // Keeps the given map as is instead of merging it, so keys missing from a later map are no
        // longer applied. Views change only when applyConfiguration runs afterwards.
        this.configuration = map
    }

}
