/*
 * Names the options of the multiple-objects detector screen.
 * MultipleObjectsDetectorConfiguration.set stores each value under the key string of the chosen
 * constant, not under its name. So once a value is stored, only the key string identifies it.
 * Changing a key string breaks the lookup of values stored under the old one.
 */
package io.gallero.sdk.ui.view.multiple_objects.configuration

/**
 * The options of the screen's configuration; each value is stored under its key.
 */
enum class MultipleObjectsDetectorConfigurationParams(val key: String) {
    BATCH_BUTTON_HIDDEN("batchButtonHidden"),
    BATCH_BUTTON_TITLE("batchButtonTitle"),
    BATCH_ENABLED("batchEnabled"),
    BOTTOM_BAR_BACKGROUND_COLOR("bottomBarBackgroundColor"),
    BOTTOM_BAR_BUTTONS_COLOR("bottomBarButtonsColor"),
    CAMERA_BACKGROUND_COLOR("cameraBackgroundColor"),
    CAMERA_MODULE("cameraModule"),
    CAMERA_PREVIEW_MODE("cameraPreviewMode"),
    CANCEL_BUTTON_TITLE("cancelButtonTitle"),
    DETECT_OBJECT_ASPECT_RATIO_RANGE("detectObjectAspectRatioRange"),
    ENABLE_CAMERA_BUTTON_TITLE("enableCameraButtonTitle"),
    ENABLE_CAMERA_EXPLANATION_TEXT("enableCameraExplanationText"),
    FLASH_BUTTON_HIDDEN("flashButtonHidden"),
    FLASH_BUTTON_TITLE("flashButtonTitle"),
    FLASH_ENABLED("flashEnabled"),
    MAX_NUMBER_OF_OBJECTS("maxNumberOfObjects"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    PAGE_COUNTER_BUTTON_TITLE_FORMAT("pageCounterButtonTitleFormat"),
    POLYGON_BACKGROUND_COLOR("polygonBackgroundColor"),
    POLYGON_COLOR("polygonColor"),
    POLYGON_LINE_WIDTH("polygonLineWidth"),
    SHUTTER_BUTTON_INNER_COLOR("shutterButtonInnerColor"),
    SHUTTER_BUTTON_OUTER_COLOR("shutterButtonOuterColor"),
    SHUTTER_SOUND_ENABLED("shutterSoundEnabled"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_ACTIVE_COLOR("topBarButtonsActiveColor"),
    TOP_BAR_BUTTONS_INACTIVE_COLOR("topBarButtonsInactiveColor"),
    /**
     * Each key string must be unique within the enum, because two constants with the same key
     * would overwrite each other in the configuration map.
     */
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps");
}
