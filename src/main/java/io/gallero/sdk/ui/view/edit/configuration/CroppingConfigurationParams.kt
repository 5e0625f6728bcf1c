/*
 * Names every cropping option and the string key its value is stored under in
 * CroppingConfiguration's map. Constants are listed alphabetically. Each key string must stay
 * unique, because two constants sharing a key would write to the same map entry and overwrite each
 * other. Renaming a key changes where values are stored, so readers still using the old string
 * would no longer find them.
 */
package io.gallero.sdk.ui.view.edit.configuration

/**
 * The options of the screen's configuration; each value is stored under its key.
 */
enum class CroppingConfigurationParams(val key: String) {
    ACCESSIBILITY_CONFIGURATION("accessibilityConfiguration"),
    ANCHOR_POINTS_COLOR("anchorPointsColor"),
    BACKGROUND_COLOR("backgroundColor"),
    BOTTOM_BAR_BACKGROUND_COLOR("bottomBarBackgroundColor"),
    BOTTOM_BAR_BUTTONS_COLOR("bottomBarButtonsColor"),
    CANCEL_BUTTON_TITLE("cancelButtonTitle"),
    DETECT_BUTTON_TITLE("detectButtonTitle"),
    DETECT_RESET_BUTTON_HIDDEN("detectResetButtonHidden"),
    DONE_BUTTON_TITLE("doneButtonTitle"),
    HINT_TITLE("hintTitle"),
    HINT_TITLE_COLOR("hintTitleColor"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    PAGE("page"),
    POLYGON_COLOR("polygonColor"),
    POLYGON_COLOR_MAGNETIC("polygonColorMagnetic"),
    POLYGON_LINE_WIDTH("polygonLineWidth"),
    RESET_BUTTON_TITLE("resetButtonTitle"),
    ROTATE_BUTTON_HIDDEN("rotateButtonHidden"),
    ROTATE_BUTTON_TITLE("rotateButtonTitle"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps");
}
