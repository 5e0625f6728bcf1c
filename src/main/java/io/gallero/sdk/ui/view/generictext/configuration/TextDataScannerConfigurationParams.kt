/*
 * Lists the option keys of the text data scanner screen's configuration.
 * TextDataScannerConfiguration.set stores a value in its map under the entry's key string, so the
 * map holds the key, not the enum name. set accepts any Serializable, so nothing here ties an
 * entry to a value type.
 */
package io.gallero.sdk.ui.view.generictext.configuration

/**
 * The options of the screen's configuration; each value is stored under its key.
 */
enum class TextDataScannerConfigurationParams(val key: String) {
    /**
     * Renaming an entry leaves stored maps alone, but changing a key string changes the map key
     * its value is stored under.
     */
    CAMERA_MODULE("cameraModule"),
    CAMERA_OVERLAY_COLOR("cameraOverlayColor"),
    CAMERA_PREVIEW_MODE("cameraPreviewMode"),
    CANCEL_BUTTON_ICON("cancelButtonIcon"),
    CANCEL_BUTTON_TITLE("cancelButtonTitle"),
    ENABLE_CAMERA_BUTTON_TITLE("enableCameraButtonTitle"),
    ENABLE_CAMERA_EXPLANATION_TEXT("enableCameraExplanationText"),
    FINDER_LINE_COLOR("finderLineColor"),
    FINDER_LINE_WIDTH("finderLineWidth"),
    FINDER_TEXT_HINT_COLOR("finderTextHintColor"),
    FLASH_ENABLED("flashEnabled"),
    MAXIMUM_NUMBER_OF_ACCUMULATED_FRAMES("maximumNumberOfAccumulatedFrames"),
    /**
     * This key string differs from the license plate screen's minEqualFramesResultsCount, so a
     * value does not carry across screens by key.
     */
    MINIMUM_NUMBER_OF_REQUIRED_FRAMES_WITH_EQUAL_RECOGNITION_RESULT("minimumNumberOfRequiredFramesWithEqualRecognitionResult"),
    OCR_RESOLUTION_LIMIT("ocrResolutionLimit"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    SUPPORTED_LANGUAGES("supportedLanguages"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
    TOP_BAR_BUTTONS_INACTIVE_COLOR("topBarButtonsInactiveColor"),
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps"),
    WORDBOX_HIGHLIGHT_COLOR("wordboxHighlightColor"),
    WORDBOX_HIGHLIGHT_ENABLED("wordboxHighlightEnabled");
}
