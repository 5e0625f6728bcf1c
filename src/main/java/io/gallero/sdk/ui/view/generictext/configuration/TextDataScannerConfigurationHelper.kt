/*
 * Applies a caller-supplied map of scanner settings to a text-scanning camera view, its view
 * model, the host window and a text recognizer. setConfiguration stores the map, and
 * applyConfigurationValue is then called once per parameter. For the matching key it casts the
 * stored value to the type that setting needs and pushes it into the view binding, the permission
 * binding or the recognizer. Most settings do nothing when their key is absent, while the two
 * top-bar button colors are resolved together and fall back to resource colors. Values are cast
 * without checks, so an entry of the wrong type throws ClassCastException only when its parameter
 * is applied.
 */
package io.gallero.sdk.ui.view.generictext.configuration

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.blobs.model.OcrLanguage
import app.generictext.TextRecognizer
import camera2.CameraModule
import camera2.PreviewMode
import io.gallero.sdk.ui.generictext.R
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.generictext.TextDataCameraView
import io.gallero.sdk.ui.view.generictext.TextDataScannerCameraViewModel
import androidx.core.graphics.ColorUtils
import java.util.HashMap

class TextDataScannerConfigurationHelper {
  /**
   * Starts empty, so before setConfiguration every key-checked branch is skipped. Only the top-bar
   * button branch still runs, using its resource defaults.
   */
  private var configuration: Map<String, Any> = HashMap()

  /**
   * containsKey gives a Boolean, and takeIf turns false into null so also is skipped; the result
   * is true or null. The receiver handed to block is that true value, which no branch reads.
   */
  private fun checkIfValuePresented(
      value: TextDataScannerConfigurationParams,
      block: Any.() -> Unit
  ) = configuration.containsKey(value.key).takeIf { it }?.also {
    block(it)
  }

  /**
   * Resolves a theme attribute to a color resource id, then to a color. recycle sits in finally so
   * the TypedArray is released even if the lookup throws. If the attribute has no resource id, 0
   * is passed on to ContextCompat.getColor.
   */
  @ColorInt
  private fun getColor(
      context: Context,
      @AttrRes colorAttr: Int
  ) = context.obtainStyledAttributes(
      intArrayOf(
          colorAttr
      )
  ).run {
    try {
      getResourceId(
          0,
          0
      )
    } finally {
      recycle()
    }
  }.let {
    ContextCompat.getColor(
        context,
        it
    )
  }

  /**
   * Handles one parameter per call, reading its value from the stored map. Calling it for every
   * parameter applies the whole configuration.
   */
  internal fun applyConfigurationValue(
      value: TextDataScannerConfigurationParams,
      viewModel: TextDataScannerCameraViewModel,
      view: TextDataCameraView,
      genericTextRecognizer: TextRecognizer,
      context: Context
  ) {
    val binding = view.binding
    when (value) {
      TextDataScannerConfigurationParams.FLASH_ENABLED -> checkIfValuePresented(value) {
        viewModel.setFlashEnabled(configuration[value.key] as Boolean)
      }

      TextDataScannerConfigurationParams.ORIENTATION_LOCK_MODE -> checkIfValuePresented(value) {
        view.setCameraOrientationMode(configuration[value.key] as CameraOrientationMode)
      }

      TextDataScannerConfigurationParams.CAMERA_MODULE -> checkIfValuePresented(value) {
        view.setCameraModule(configuration[value.key] as CameraModule)
      }

      TextDataScannerConfigurationParams.CAMERA_PREVIEW_MODE -> checkIfValuePresented(value) {
        view.setCameraPreviewMode(configuration[value.key] as PreviewMode)
      }

      TextDataScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR -> checkIfValuePresented(
          value
      ) {
        // The context must be an Activity or this cast throws. If the window is null, only the
        // toolbar and permission view below get the color.
        val color = configuration[value.key] as Int
        (context as Activity).window?.apply {
          addFlags(
              WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
          )
          statusBarColor = color
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Light backgrounds get dark status bar icons
            if (ColorUtils.calculateLuminance(color) > 0.5) {
              // Assigning systemUiVisibility replaces the whole flag mask with this one flag. The
              // flag is only ever set here, never cleared. Example: white has luminance 1.0 and
              // gets dark icons, while black has 0.0 and is left unchanged.
              decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
          }
        }
        binding.cameraTopToolbar.setBackgroundColor(color)
        view.permissionBinding.cameraPermissionView.setBackgroundColor(color)
      }

      // Both keys share one branch, so applying either key rebuilds the colors from both entries,
      // each falling back to its resource color when absent. Applying both parameters repeats the
      // same work.
      TextDataScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR,
      TextDataScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR -> {
        val topBarColor = if (
          configuration.containsKey(TextDataScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key)
        ) configuration[
            TextDataScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key
        ] as Int else ContextCompat.getColor(
            context,
            R.color.gallero_sdk_colorAccent
        )
        val inactiveTopBarColor = if (
          configuration.containsKey(TextDataScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key)
        ) configuration[
            TextDataScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key
        ] as Int else ContextCompat.getColor(
            context,
            R.color.gallero_sdk_camera_tool_button_color_inactive
        )
        // A ColorStateList uses the first row whose states match. So a pressed but unchecked
        // button shows topBarColor, because the pressed row comes before the unchecked row.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ),
            intArrayOf(
                topBarColor,
                topBarColor,
                inactiveTopBarColor
            )
        )
        binding.flashIcon.setColorFilter(colorStateList)
        binding.cancelView.setColorFilter(
            colorStateList,
            topBarColor
        )
        // The permission screen texts and icon take only the active color, not the state list.
        view.permissionBinding.cameraPermissionDescription.setTextColor(topBarColor)
        view.permissionBinding.enableCameraBtn.setTextColor(topBarColor)
        view.permissionBinding.cameraPermissionIcon.setColorFilter(topBarColor)
      }

      TextDataScannerConfigurationParams.CAMERA_OVERLAY_COLOR -> checkIfValuePresented(value) {
        binding.finderOverlay.setOverlayColor(configuration[value.key] as Int)
      }

      TextDataScannerConfigurationParams.FINDER_LINE_COLOR -> checkIfValuePresented(value) {
        binding.finderOverlay.setStrokeColor(configuration[value.key] as Int)
      }

      TextDataScannerConfigurationParams.FINDER_TEXT_HINT_COLOR -> checkIfValuePresented(value) {
        view.binding.finderDescription.setTextColor(configuration[value.key] as Int)
      }

      TextDataScannerConfigurationParams.FINDER_LINE_WIDTH -> checkIfValuePresented(value) {
        binding.finderOverlay.setStrokeWidth(configuration[value.key] as Int)
      }

      TextDataScannerConfigurationParams.CANCEL_BUTTON_TITLE -> checkIfValuePresented(value) {
        binding.cancelView.setText(configuration[value.key] as String)
      }

      TextDataScannerConfigurationParams.CANCEL_BUTTON_ICON -> checkIfValuePresented(value) {
        binding.cancelView.setImageDrawableResource((configuration[value.key] as Int))
      }

      TextDataScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT -> checkIfValuePresented(
          value
      ) {
        view.permissionBinding.cameraPermissionDescription.text =
          configuration[value.key] as String
      }

      TextDataScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE -> checkIfValuePresented(
          value
      ) {
        view.permissionBinding.enableCameraBtn.text = configuration[value.key] as String
      }

      TextDataScannerConfigurationParams.WORDBOX_HIGHLIGHT_COLOR -> checkIfValuePresented(value) {
        binding.wordboxPreview.setColor(configuration[value.key] as Int)
      }

      TextDataScannerConfigurationParams.WORDBOX_HIGHLIGHT_ENABLED -> checkIfValuePresented(
          value
      ) {
        // GONE hides the preview and also removes it from layout, unlike INVISIBLE.
        binding.wordboxPreview.visibility =
          if (configuration[value.key] as Boolean) View.VISIBLE else View.GONE
      }

      TextDataScannerConfigurationParams.MINIMUM_NUMBER_OF_REQUIRED_FRAMES_WITH_EQUAL_RECOGNITION_RESULT -> checkIfValuePresented(
          value
      ) {
        genericTextRecognizer.minimumNumberOfRequiredFramesWithEqualRecognitionResult =
          configuration[value.key] as Int
      }

      TextDataScannerConfigurationParams.MAXIMUM_NUMBER_OF_ACCUMULATED_FRAMES -> checkIfValuePresented(
          value
      ) {
        genericTextRecognizer.maximumNumberOfAccumulatedFrames =
          configuration[value.key] as Int
      }

      TextDataScannerConfigurationParams.SUPPORTED_LANGUAGES -> checkIfValuePresented(value) {
        // The cast to Array<String> is unchecked, so a List or another array type fails here.
        val languageTags =
          configuration[value.key] as Array<String>
        genericTextRecognizer.supportedLanguages = languageTags.map {
          // The !! throws NullPointerException for any tag that fromLanguageTag maps to null.
          // toSet drops duplicate languages, so two tags naming the same language give one entry.
          OcrLanguage.fromLanguageTag(it)!!
        }.toSet()
      }

      TextDataScannerConfigurationParams.OCR_RESOLUTION_LIMIT -> checkIfValuePresented(value) {
        genericTextRecognizer.ocrResolutionLimit = configuration[value.key] as Int
      }

      // One Boolean drives the all-caps setting of both the permission button and the cancel
      // button.
      TextDataScannerConfigurationParams.USE_BUTTONS_ALL_CAPS -> checkIfValuePresented(value) {
        (configuration[value.key] as Boolean).also { enabled ->
          view.permissionBinding.enableCameraBtn.isAllCaps = enabled
          binding.cancelView.isAllCaps = enabled
        }
      }

      else -> Unit
    }
  }

  /**
   * Keeps a reference to the given map rather than a copy. Later changes to a mutable map are seen
   * by the next applyConfigurationValue call. Must be called before applying values, or the
   * defaults described above apply.
   */
  fun setConfiguration(map: Map<String, Any>) {
    configuration = map
  }
}
