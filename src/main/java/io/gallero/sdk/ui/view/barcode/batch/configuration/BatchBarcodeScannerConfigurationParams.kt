/*
 * Lists the batch screen's configuration options. Each constant's name links it to the
 * single-barcode screen's option of the same name: isBarcodeParam tests for such an option, and
 * toBarcodeParam returns it.
 */
package io.gallero.sdk.ui.view.barcode.batch.configuration

import io.gallero.sdk.ui.view.barcode.configuration.BarcodeScannerConfigurationParams

/**
 * The options of the screen's configuration; each value is stored under its key.
 */
enum class BatchBarcodeScannerConfigurationParams(val key: String) {
    /**
     * Keys that are shared with the barcode screen match its keys exactly, for example
     * acceptedDocumentFormats.
     */
    ACCEPTED_DOCUMENT_FORMATS("acceptedDocumentFormats"),
    AUTO_CANCEL_TIMEOUT("autoCancelTimeout"),
    /**
     * Batch-only. There is no constant with this name in BarcodeScannerConfigurationParams, so
     * isBarcodeParam is false.
     */
    BARCODES_COUNT_TEXT("barcodesCountText"),
    BARCODES_COUNT_TEXT_COLOR("barcodesCountTextColor"),
    BARCODE_FILTER("barcodeFilter"),
    BARCODE_FORMATS_FILTER("barcodeFormatsFilter"),
    BARCODE_IMAGE_GENERATION_TYPE("barcodeImageGenerationType"),
    CAMERA_MODULE("cameraModule"),
    CAMERA_OVERLAY_COLOR("cameraOverlayColor"),
    CAMERA_PREVIEW_MODE("cameraPreviewMode"),
    CAMERA_ZOOM_FACTOR("cameraZoomFactor"),
    CAMERA_ZOOM_RANGE("cameraZoomRange"),
    CANCEL_BUTTON_ICON("cancelButtonIcon"),
    CANCEL_BUTTON_TITLE("cancelButtonTitle"),
    /**
     * Batch-only, like the BARCODES_COUNT_TEXT entries.
     */
    CLEAR_BUTTON_TITLE("clearButtonTitle"),
    DELAY_AFTER_FOCUS_COMPLETE_MS("delayAfterFocusCompleteMs"),
    /**
     * The three DETAILS_ entries are batch-only.
     */
    DETAILS_ACTION_COLOR("detailsActionColor"),
    DETAILS_BACKGROUND_COLOR("detailsBackgroundColor"),
    DETAILS_PRIMARY_COLOR("detailsPrimaryColor"),
    ENABLE_CAMERA_BUTTON_TITLE("enableCameraButtonTitle"),
    ENABLE_CAMERA_EXPLANATION_TEXT("enableCameraExplanationText"),
    ENGINE_MODE("engineMode"),
    /**
     * Batch-only.
     */
    FETCHING_STATE_TEXT("fetchingStateText"),
    FINDER_ASPECT_RATIO("finderAspectRatio"),
    FINDER_LINE_COLOR("finderLineColor"),
    FINDER_LINE_WIDTH("finderLineWidth"),
    FINDER_TEXT_HINT("finderTextHint"),
    FINDER_TEXT_HINT_COLOR("finderTextHintColor"),
    FLASH_ENABLED("flashEnabled"),
    GS1_DECODING_ENABLED("gs1DecodingEnabled"),
    LOCK_MIN_FOCUS_DISTANCE("lockMinFocusDistance"),
    LOW_POWER_MODE("lowPowerMode"),
    MAXIMUM_TEXT_LENGTH("maximumTextLength"),
    MINIMUM_1D_QUIET_ZONE_SIZE("minimum1dQuietZoneSize"),
    MINIMUM_TEXT_LENGTH("minimumTextLength"),
    MSI_PLESSEY_CHECKSUM_ALGORITHMS("msiPlesseyChecksumAlgorithms"),
    /**
     * Batch-only.
     */
    NO_BARCODE_TITLE("noBarcodeTitle"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    STRIP_CHECK_DIGITS("stripCheckDigits"),
    /**
     * SUBMIT_BUTTON_TITLE and SUCCESSFUL_DETECTION_INTERVAL are batch-only; the other 36 entries
     * have a barcode counterpart.
     */
    SUBMIT_BUTTON_TITLE("submitButtonTitle"),
    SUCCESSFUL_DETECTION_INTERVAL("successfulDetectionInterval"),
    SUCCESS_BEEP_ENABLED("successBeepEnabled"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
    TOP_BAR_BUTTONS_INACTIVE_COLOR("topBarButtonsInactiveColor"),
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps");

    /**
     * Whether the barcode screen has the same parameter, which the batch screen then applies too.
     */
    val isBarcodeParam: Boolean
        get() = BarcodeScannerConfigurationParams.values().any { it.name == name }

    /**
     * valueOf throws IllegalArgumentException for a batch-only entry such as CLEAR_BUTTON_TITLE,
     * so check isBarcodeParam first.
     */
    fun toBarcodeParam(): BarcodeScannerConfigurationParams = BarcodeScannerConfigurationParams.valueOf(name)
}
