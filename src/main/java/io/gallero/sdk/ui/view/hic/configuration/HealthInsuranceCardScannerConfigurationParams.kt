/*
 * Lists the option keys of the health insurance card scanner screen's configuration; each value
 * goes into a map under the entry's key string. Several key strings match those of the other
 * scanners' enums, so a key alone does not tell which screen it came from.
 */
package io.gallero.sdk.ui.view.hic.configuration

/**
 * The options of the screen's configuration; each value is stored under its key.
 */
enum class HealthInsuranceCardScannerConfigurationParams(val key: String) {
    CAMERA_MODULE("cameraModule"),
    CAMERA_OVERLAY_COLOR("cameraOverlayColor"),
    CAMERA_PREVIEW_MODE("cameraPreviewMode"),
    CANCEL_BUTTON_ICON("cancelButtonIcon"),
    CANCEL_BUTTON_TITLE("cancelButtonTitle"),
    /**
     * The three detection status entries each have their own key, so each text is set separately.
     */
    DETECTION_STATUS_FAILED_DETECTION_TEXT("detectionStatusFailedDetectionText"),
    DETECTION_STATUS_FAILED_VALIDATION_TEXT("detectionStatusFailedValidationText"),
    DETECTION_STATUS_SUCCESS_TEXT("detectionStatusSuccessText"),
    ENABLE_CAMERA_BUTTON_TITLE("enableCameraButtonTitle"),
    ENABLE_CAMERA_EXPLANATION_TEXT("enableCameraExplanationText"),
    FINDER_LINE_COLOR("finderLineColor"),
    FINDER_LINE_WIDTH("finderLineWidth"),
    FINDER_TEXT_HINT("finderTextHint"),
    FINDER_TEXT_HINT_COLOR("finderTextHintColor"),
    FLASH_ENABLED("flashEnabled"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps");
}
