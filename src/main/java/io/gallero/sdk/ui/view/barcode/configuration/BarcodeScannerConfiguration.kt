package io.gallero.sdk.ui.view.barcode.configuration

import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.ui.camera.FinderAspectRatio
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

import camera2.CameraModule
import camera2.PreviewMode

import io.gallero.sdk.barcode.entity.BarcodeFormat
import io.gallero.sdk.barcode.entity.BarcodeDocumentFormat
import barcodeconfig.EngineMode

/**
 * Collects scanner settings as key/value pairs. Nothing is validated here. A setter that is never
 * called leaves its key absent rather than storing a default.
 */
open class BarcodeScannerConfiguration {

    /**
     * Values are typed Serializable, so every setter argument, including the filter and camera
     * module types, must implement Serializable. Keys come from BarcodeScannerConfigurationParams,
     * and calling a setter again replaces the earlier value.
     */
    val barcodeCameraConfiguration: MutableMap<String, Serializable> = HashMap()

    /**
     * List of document formats which will be checked for the detection process.
     */
    fun setAcceptedDocumentFormats(documentFormats: ArrayList<BarcodeDocumentFormat>) {
        // The caller's list object itself is stored, so later changes to that list show through
        // this map.
        barcodeCameraConfiguration[BarcodeScannerConfigurationParams.ACCEPTED_DOCUMENT_FORMATS.key] =
            documentFormats
    }

    /**
     * Fine tuning of additional detection parameters.
     */
    fun setAdditionalDetectionParameters(additionalConfiguration: BarcodeScannerAdditionalConfiguration) {
        // Writes all seven additional keys in one go. Each call replaces every earlier value of
        // them, including any the caller did not mean to change.
        with(barcodeCameraConfiguration) {
            put(BarcodeScannerConfigurationParams.MINIMUM_TEXT_LENGTH.key, additionalConfiguration.minimumTextLength)
            put(BarcodeScannerConfigurationParams.MAXIMUM_TEXT_LENGTH.key, additionalConfiguration.maximumTextLength)
            put(
                BarcodeScannerConfigurationParams.MINIMUM_1D_QUIET_ZONE_SIZE.key,
                additionalConfiguration.minimum1DQuietZoneSize
            )
            put(BarcodeScannerConfigurationParams.GS1_DECODING_ENABLED.key, additionalConfiguration.gs1DecodingEnabled)
            put(
                BarcodeScannerConfigurationParams.MSI_PLESSEY_CHECKSUM_ALGORITHMS.key,
                additionalConfiguration.msiPlesseyChecksumAlgorithms
            )
            put(BarcodeScannerConfigurationParams.STRIP_CHECK_DIGITS.key, additionalConfiguration.stripCheckDigits)
            put(BarcodeScannerConfigurationParams.LOW_POWER_MODE.key, additionalConfiguration.lowPowerMode)
        }
    }

    /**
     * Timeout after which the scanner is cancelled automatically.
     */
    fun setAutoCancelTimeout(autoCancelTimeout: Int) {
        // Stored as a plain Int, with no unit conversion or range check here.
        barcodeCameraConfiguration[BarcodeScannerConfigurationParams.AUTO_CANCEL_TIMEOUT.key] = autoCancelTimeout
    }

    /**
     * Used to filter the detected barcodes.
     */
    fun setBarcodeFilter(barcodeFilter: IBarcodeFilter) {
        // The filter instance is stored by reference and must be Serializable to fit the map's
        // value type.
        barcodeCameraConfiguration[BarcodeScannerConfigurationParams.BARCODE_FILTER.key] = barcodeFilter
    }

    /**
     * List of BarcodeFormat's which will be checked for the detection process.
     */
    fun setBarcodeFormatsFilter(barcodeFormat: ArrayList<BarcodeFormat>) {
        barcodeCameraConfiguration[BarcodeScannerConfigurationParams.BARCODE_FORMATS_FILTER.key] = barcodeFormat
    }

    /**
     * Specifies whether a barcode image should be generated or not.
     */
    fun setBarcodeImageGenerationType(imageType: BarcodeImageGenerationType) {
        barcodeCameraConfiguration[BarcodeScannerConfigurationParams.BARCODE_IMAGE_GENERATION_TYPE.key] = imageType
    }

    /**
     * Used to set CameraModule for barcode scanning.
     */
    fun setCameraModule(cameraModule: CameraModule) {
        barcodeCameraConfiguration[BarcodeScannerConfigurationParams.CAMERA_MODULE.key] = cameraModule
    }

    /**
     * Color of camera overlay.
     */
    fun setCameraOverlayColor(cameraOverlayColor: Int) {
        // Colors are kept as the raw Int passed in; no conversion or validation happens here.
        barcodeCameraConfiguration[BarcodeScannerConfigurationParams.CAMERA_OVERLAY_COLOR.key] = cameraOverlayColor
    }

    /**
     * Preview mode for camera.
     */
    fun setCameraPreviewMode(cameraPreviewMode: PreviewMode) {
        barcodeCameraConfiguration[BarcodeScannerConfigurationParams.CAMERA_PREVIEW_MODE.key] = cameraPreviewMode
    }

    /**
     * Zoom factor of the camera.
     */
    fun setCameraZoomFactor(cameraZoomFactor: Float) {
        // Factor and range go under separate keys, and nothing here keeps the factor inside the
        // range.
        barcodeCameraConfiguration[BarcodeScannerConfigurationParams.CAMERA_ZOOM_FACTOR.key] = cameraZoomFactor
    }

    /**
     * Zoom range of the camera.
     */
    fun setCameraZoomRange(zoomRange: ZoomRange) {
        // Stored independently of the zoom factor. Setting one does not clear or adjust the other.
        barcodeCameraConfiguration[BarcodeScannerConfigurationParams.CAMERA_ZOOM_RANGE.key] = zoomRange
    }

    /**
     * Icon of cancel button.
     */
    fun setCancelButtonIcon(cancelButtonIcon: Int) {
        barcodeCameraConfiguration[BarcodeScannerConfigurationParams.CANCEL_BUTTON_ICON.key] = cancelButtonIcon
    }

    /**
     * Title of cancel button.
     */
    fun setCancelButtonTitle(cancelButtonTitle: String) {
        barcodeCameraConfiguration[BarcodeScannerConfigurationParams.CANCEL_BUTTON_TITLE.key] = cancelButtonTitle
    }

    /**
     * Delay in milliseconds to wait after focus has been completed.
     */
    fun setDelayAfterFocusCompleteMs(delayAfterFocusCompleteMs: Long) {
        // Boxed as Long, so a reader must fetch it as Long, not Int.
        barcodeCameraConfiguration[BarcodeScannerConfigurationParams.DELAY_AFTER_FOCUS_COMPLETE_MS.key] =
            delayAfterFocusCompleteMs
    }

    /**
     * Title of enable Camera button.
     */
    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        barcodeCameraConfiguration[BarcodeScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE.key] =
            enableCameraButtonTitle
    }

    /**
     * Text for explaining to enable camera.
     */
    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        barcodeCameraConfiguration[BarcodeScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT.key] =
            enableCameraExplanationText
    }

    /**
     * The engine mode which should be used for detection.
     */
    fun setEngineMode(engineMode: EngineMode) {
        barcodeCameraConfiguration[BarcodeScannerConfigurationParams.ENGINE_MODE.key] = engineMode
    }

    /**
     * Defines the ratio width/height of the finder.
     */
    fun setFinderAspectRatio(finderAspectRatio: FinderAspectRatio) {
        // The aspect ratio object is stored as given; any width/height checks happen wherever it
        // is read.
        barcodeCameraConfiguration[BarcodeScannerConfigurationParams.FINDER_ASPECT_RATIO.key] = finderAspectRatio
    }

    /**
     * Color of camera finder.
     */
    fun setFinderLineColor(finderLineColor: Int) {
        barcodeCameraConfiguration[BarcodeScannerConfigurationParams.FINDER_LINE_COLOR.key] = finderLineColor
    }

    /**
     * Width of camera finder.
     */
    fun setFinderLineWidth(finderLineWidth: Int) {
        barcodeCameraConfiguration[BarcodeScannerConfigurationParams.FINDER_LINE_WIDTH.key] = finderLineWidth
    }

    /**
     * Text hint shown with the finder.
     */
    fun setFinderTextHint(finderTextHint: String) {
        barcodeCameraConfiguration[BarcodeScannerConfigurationParams.FINDER_TEXT_HINT.key] = finderTextHint
    }

    /**
     * Color of the finder text hint.
     */
    fun setFinderTextHintColor(finderTextHintColor: Int) {
        barcodeCameraConfiguration[BarcodeScannerConfigurationParams.FINDER_TEXT_HINT_COLOR.key] =
            finderTextHintColor
    }

    /**
     * Initial flash state.
     */
    fun setFlashEnabled(flashEnabled: Boolean) {
        barcodeCameraConfiguration[BarcodeScannerConfigurationParams.FLASH_ENABLED.key] = flashEnabled
    }

    /**
     * Attempts to lock minimal focus distance.
     */
    fun setMinFocusDistanceLock(minFocusDistanceLock: Boolean) {
        barcodeCameraConfiguration[BarcodeScannerConfigurationParams.LOCK_MIN_FOCUS_DISTANCE.key] =
            minFocusDistanceLock
    }

    /**
     * The CameraOrientationMode to be used for locking orientation of the camera.
     */
    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        barcodeCameraConfiguration[BarcodeScannerConfigurationParams.ORIENTATION_LOCK_MODE.key] = cameraOrientationMode
    }

    /**
     * Enables success beep on capture.
     */
    fun setSuccessBeepEnabled(successBeepEnabled: Boolean) {
        barcodeCameraConfiguration[BarcodeScannerConfigurationParams.SUCCESS_BEEP_ENABLED.key] = successBeepEnabled
    }

    /**
     * Color of top bar background.
     */
    fun setTopBarBackgroundColor(topBarBackgroundColor: Int) {
        barcodeCameraConfiguration[BarcodeScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR.key] =
            topBarBackgroundColor
    }

    /**
     * Color of top bar buttons.
     */
    fun setTopBarButtonsColor(topBarButtonsColor: Int) {
        barcodeCameraConfiguration[BarcodeScannerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] = topBarButtonsColor
    }

    /**
     * Inactive color of top bar buttons.
     */
    fun setTopBarButtonsInactiveColor(topBarButtonsInactiveColor: Int) {
        barcodeCameraConfiguration[BarcodeScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] =
            topBarButtonsInactiveColor
    }

    /**
     * Enables / disables all caps buttons.
     */
    fun setUseButtonsAllCaps(useButtonsAllCaps: Boolean) {
        barcodeCameraConfiguration[BarcodeScannerConfigurationParams.USE_BUTTONS_ALL_CAPS.key] = useButtonsAllCaps
    }
}
