/*
 * Collects the hic scanner screen settings into one string-keyed map of Serializable values. Each
 * setter stores its argument under the key of the matching imported parameter entry. Calling a
 * setter again replaces the earlier value, and a setting that is never set is simply absent from
 * the map. Setters may be called in any order before the map is read.
 */
package io.gallero.sdk.ui.view.hic.configuration

import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.hic.configuration.HealthInsuranceCardScannerConfigurationParams.*
import camera2.CameraModule
import camera2.PreviewMode
import java.io.Serializable

/**
 * The Configuration Builder for hic module.
 */
class HealthInsuranceCardScannerConfiguration {

    /**
     * Backing store for every setting. Values are Int, String and Boolean, plus the passed
     * CameraModule, PreviewMode and CameraOrientationMode objects, which must be Serializable to
     * fit this map type. Being a HashMap, iteration order does not follow the order the setters
     * were called.
     */
    val hicCameraConfiguration = hashMapOf<String, Serializable>()

    /**
     * Every setter follows this pattern: it writes under the parameter entry's key and keeps no
     * other state.
     */
    fun setCameraModule(cameraModule: CameraModule) {
        hicCameraConfiguration[CAMERA_MODULE.key] = cameraModule
    }

    fun setCameraOverlayColor(cameraOverlayColor: Int) {
        hicCameraConfiguration[CAMERA_OVERLAY_COLOR.key] = cameraOverlayColor
    }

    fun setCameraPreviewMode(cameraPreviewMode: PreviewMode) {
        hicCameraConfiguration[CAMERA_PREVIEW_MODE.key] = cameraPreviewMode
    }

    fun setCancelButtonIcon(drawable: Int) {
        hicCameraConfiguration[CANCEL_BUTTON_ICON.key] = drawable
    }

    fun setCancelButtonTitle(cancelButtonTitle: String) {
        hicCameraConfiguration[CANCEL_BUTTON_TITLE.key] = cancelButtonTitle
    }

    fun setDetectionStatusFailedDetectionText(detectionStatusFailedDetectionText: String) {
        hicCameraConfiguration[DETECTION_STATUS_FAILED_DETECTION_TEXT.key] = detectionStatusFailedDetectionText
    }

    fun setDetectionStatusFailedValidationText(detectionStatusFailedValidationText: String) {
        hicCameraConfiguration[DETECTION_STATUS_FAILED_VALIDATION_TEXT.key] = detectionStatusFailedValidationText
    }

    fun setDetectionStatusSuccessText(detectionStatusSuccessText: String) {
        hicCameraConfiguration[DETECTION_STATUS_SUCCESS_TEXT.key] = detectionStatusSuccessText
    }

    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        hicCameraConfiguration[ENABLE_CAMERA_BUTTON_TITLE.key] = enableCameraButtonTitle
    }

    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        hicCameraConfiguration[ENABLE_CAMERA_EXPLANATION_TEXT.key] = enableCameraExplanationText
    }

    /**
     * Colors and widths are stored as the raw Int passed in, with no range or format check.
     */
    fun setFinderLineColor(finderLineColor: Int) {
        hicCameraConfiguration[FINDER_LINE_COLOR.key] = finderLineColor
    }

    fun setFinderLineWidth(finderLineWidth: Int) {
        hicCameraConfiguration[FINDER_LINE_WIDTH.key] = finderLineWidth
    }

    fun setFinderTextHint(finderTextHint: String) {
        hicCameraConfiguration[FINDER_TEXT_HINT.key] = finderTextHint
    }

    fun setFinderTextHintColor(finderTextHintColor: Int) {
        hicCameraConfiguration[FINDER_TEXT_HINT_COLOR.key] = finderTextHintColor
    }

    /**
     * A Kotlin Boolean is boxed to java.lang.Boolean, which is Serializable, so it fits the map
     * like the Int and String values.
     */
    fun setFlashEnabled(flashEnabled: Boolean) {
        hicCameraConfiguration[FLASH_ENABLED.key] = flashEnabled
    }

    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        hicCameraConfiguration[ORIENTATION_LOCK_MODE.key] = cameraOrientationMode
    }

    fun setTopBarBackgroundColor(topBarBackgroundColor: Int) {
        hicCameraConfiguration[TOP_BAR_BACKGROUND_COLOR.key] = topBarBackgroundColor
    }

    fun setTopBarButtonsColor(topBarButtonsColor: Int) {
        hicCameraConfiguration[TOP_BAR_BUTTONS_COLOR.key] = topBarButtonsColor
    }

    fun setUseButtonsAllCaps(useButtonsAllCaps: Boolean) {
        hicCameraConfiguration[USE_BUTTONS_ALL_CAPS.key] = useButtonsAllCaps
    }

    /**
     * Returns the live map itself, not a copy. Entries the caller adds or removes change this
     * configuration, and later setter calls show up in a map already handed out.
     */
    fun getHicCameraConfiguration(): MutableMap<String, Serializable> {
        return hicCameraConfiguration
    }
}
