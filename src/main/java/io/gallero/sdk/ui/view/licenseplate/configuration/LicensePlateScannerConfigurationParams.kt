/*
 * Lists the option keys of the license plate scanner screen's configuration.
 * LicensePlateScannerConfiguration.set stores each value in its map under the entry's key string.
 * Key strings, not enum names, are what the map holds.
 */
package io.gallero.sdk.ui.view.licenseplate.configuration

/**
 * The options of the screen's configuration; each value is stored under its key.
 */
enum class LicensePlateScannerConfigurationParams(val key: String) {
    /**
     * set accepts any Serializable for any entry, so a value of the wrong type is not rejected
     * when stored.
     */
    CAMERA_MODULE("cameraModule"),
    CAMERA_OVERLAY_COLOR("cameraOverlayColor"),
    CAMERA_PREVIEW_MODE("cameraPreviewMode"),
    CANCEL_BUTTON_ICON("cancelButtonIcon"),
    CANCEL_BUTTON_TITLE("cancelButtonTitle"),
    /**
     * The CONFIRMATION_DIALOG entries each have a separate key, so every text and color is set on
     * its own.
     */
    CONFIRMATION_DIALOG_ACCENT_COLOR("confirmationDialogAccentColor"),
    CONFIRMATION_DIALOG_CONFIRM_BUTTON_FILLED("confirmationDialogConfirmButtonFilled"),
    CONFIRMATION_DIALOG_CONFIRM_BUTTON_FILLED_TEXT_COLOR("confirmationDialogConfirmButtonFilledTextColor"),
    CONFIRMATION_DIALOG_CONFIRM_BUTTON_TITLE("confirmationDialogConfirmButtonTitle"),
    CONFIRMATION_DIALOG_MESSAGE("confirmationDialogMessage"),
    CONFIRMATION_DIALOG_RETRY_BUTTON_TITLE("confirmationDialogRetryButtonTitle"),
    CONFIRMATION_DIALOG_TITLE("confirmationDialogTitle"),
    ENABLE_CAMERA_BUTTON_TITLE("enableCameraButtonTitle"),
    ENABLE_CAMERA_EXPLANATION_TEXT("enableCameraExplanationText"),
    FINDER_LINE_COLOR("finderLineColor"),
    FINDER_LINE_WIDTH("finderLineWidth"),
    FINDER_TEXT_HINT("finderTextHint"),
    FINDER_TEXT_HINT_COLOR("finderTextHintColor"),
    FLASH_ENABLED("flashEnabled"),
    MAXIMUM_NUMBER_OF_ACCUMULATED_FRAMES("maximumNumberOfAccumulatedFrames"),
    /**
     * This key differs from the text data scanner's
     * minimumNumberOfRequiredFramesWithEqualRecognitionResult even though the wording is close.
     */
    MIN_EQUAL_FRAMES_RESULTS_COUNT("minEqualFramesResultsCount"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    SCAN_STRATEGY("scanStrategy"),
    SIGNIFICANT_SHAKE_DELAY("significantShakeDelay"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
    TOP_BAR_BUTTONS_INACTIVE_COLOR("topBarButtonsInactiveColor"),
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps");
}
