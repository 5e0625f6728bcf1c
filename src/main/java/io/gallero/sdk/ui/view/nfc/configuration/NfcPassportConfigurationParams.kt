/*
 * Lists the option keys of the NFC passport screen. NfcPassportConfiguration.set stores each value
 * under the key string of its constant, and that map is what travels to the screen. So once a
 * value is stored, the key string, not the constant name, identifies it.
 */
package io.gallero.sdk.ui.view.nfc.configuration

/**
 * The options of the screen's configuration; each value is stored under its key.
 */
enum class NfcPassportConfigurationParams(val key: String) {
    AUTH_ERROR_TITLE("authErrorTitle"),
    CAMERA_MODULE("cameraModule"),
    CAMERA_OVERLAY_COLOR("cameraOverlayColor"),
    CAMERA_PREVIEW_MODE("cameraPreviewMode"),
    CANCEL_BUTTON_ICON("cancelButtonIcon"),
    CANCEL_BUTTON_TITLE("cancelButtonTitle"),
    CHIP_DISABLED_ERROR_TITLE("chipDisabledErrorTitle"),
    DOWNLOADING_DATA_TITLE("downloadingDataTitle"),
    DOWNLOAD_ERROR_TITLE("downloadErrorTitle"),
    ENABLE_CAMERA_BUTTON_TITLE("enableCameraButtonTitle"),
    ENABLE_CAMERA_EXPLANATION_TEXT("enableCameraExplanationText"),
    FINDER_LINE_COLOR("finderLineColor"),
    FINDER_LINE_WIDTH("finderLineWidth"),
    FINDER_TEXT_HINT("finderTextHint"),
    FINDER_TEXT_HINT_COLOR("finderTextHintColor"),
    FLASH_ENABLED("flashEnabled"),
    HOLD_OVER_THE_CHIP_TITLE("holdOverTheChipTitle"),
    NO_CHIP_ERROR_TITLE("noChipErrorTitle"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    PASSPORT_PHOTO_SAVE_CALLBACK("passportPhotoSaveCallback"),
    PROGRESS_BAR_COLOR("progressBarColor"),
    RETRY_BUTTON_TITLE("retryButtonTitle"),
    SCAN_PASSPORT_TITLE("scanPassportTitle"),
    SHOULD_SAVE_PHOTO_IMAGE_IN_STORAGE("shouldSavePhotoImageInStorage"),
    SUCCESS_BEEP_ENABLED("successBeepEnabled"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
    TOP_BAR_BUTTONS_INACTIVE_COLOR("topBarButtonsInactiveColor"),
    /**
     * Each key string must be unique within the enum, because two constants with the same key
     * would overwrite each other in the configuration map.
     */
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps");
}
