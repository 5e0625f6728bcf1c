/*
 * Lists the single-barcode screen's options. Each key is the bundle key that ResultContract
 * writes, and it is also the filter create uses when it reads the bundle back.
 */
package io.gallero.sdk.ui.view.barcode.configuration

/**
 * The options of the screen's configuration; each value is stored under its key.
 */
enum class BarcodeScannerConfigurationParams(val key: String) {
    /**
     * create copies only bundle keys that equal the key of some entry here; values under any other
     * key are dropped.
     */
    ACCEPTED_DOCUMENT_FORMATS("acceptedDocumentFormats"),
    AUTO_CANCEL_TIMEOUT("autoCancelTimeout"),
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
    DELAY_AFTER_FOCUS_COMPLETE_MS("delayAfterFocusCompleteMs"),
    ENABLE_CAMERA_BUTTON_TITLE("enableCameraButtonTitle"),
    ENABLE_CAMERA_EXPLANATION_TEXT("enableCameraExplanationText"),
    ENGINE_MODE("engineMode"),
    FINDER_ASPECT_RATIO("finderAspectRatio"),
    FINDER_LINE_COLOR("finderLineColor"),
    FINDER_LINE_WIDTH("finderLineWidth"),
    FINDER_TEXT_HINT("finderTextHint"),
    FINDER_TEXT_HINT_COLOR("finderTextHintColor"),
    /**
     * Renaming a constant breaks the match with the batch enum, which pairs entries by name, so
     * isBarcodeParam becomes false for it.
     */
    FLASH_ENABLED("flashEnabled"),
    GS1_DECODING_ENABLED("gs1DecodingEnabled"),
    LOCK_MIN_FOCUS_DISTANCE("lockMinFocusDistance"),
    LOW_POWER_MODE("lowPowerMode"),
    MAXIMUM_TEXT_LENGTH("maximumTextLength"),
    MINIMUM_1D_QUIET_ZONE_SIZE("minimum1dQuietZoneSize"),
    MINIMUM_TEXT_LENGTH("minimumTextLength"),
    MSI_PLESSEY_CHECKSUM_ALGORITHMS("msiPlesseyChecksumAlgorithms"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    STRIP_CHECK_DIGITS("stripCheckDigits"),
    SUCCESS_BEEP_ENABLED("successBeepEnabled"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
    TOP_BAR_BUTTONS_INACTIVE_COLOR("topBarButtonsInactiveColor"),
    /**
     * Changing a key string makes values written under the old key be ignored by create.
     */
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps");
}
