/*
 * Collects the cropping screen's options into one map from key to Serializable value. Each setter
 * writes one entry under its CroppingConfigurationParams key, so a repeated call replaces the
 * earlier value and an option that is never set has no entry. Arguments are stored as given, with
 * no checks beyond Kotlin's non-null parameter types.
 */
package io.gallero.sdk.ui.view.edit.configuration

import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.view.base.configuration.OrientationMode
import java.io.Serializable

/**
 * The configuration builder of the cropping screen: each option is stored under its param's key.
 */
class CroppingConfiguration {

    /**
     * Public and mutable, so entries can be read, changed or removed directly. Each value must be
     * Serializable, and primitives are stored boxed.
     */
    val editPolygonConfiguration: HashMap<String, Serializable> = hashMapOf()

    /**
     * Takes OrientationMode, not the CameraOrientationMode used by the document scanner
     * configuration; the two builders use different types for this option.
     */
    fun setOrientationLockMode(orientationLockMode: OrientationMode) {
        editPolygonConfiguration[CroppingConfigurationParams.ORIENTATION_LOCK_MODE.key] = orientationLockMode
    }

    fun setPolygonColor(polygonColor: Int) {
        editPolygonConfiguration[CroppingConfigurationParams.POLYGON_COLOR.key] = polygonColor
    }

    fun setAnchorPointsColor(anchorPointsColor: Int) {
        editPolygonConfiguration[CroppingConfigurationParams.ANCHOR_POINTS_COLOR.key] = anchorPointsColor
    }

    /**
     * A separate entry from POLYGON_COLOR; setting one never fills in the other.
     */
    fun setPolygonColorMagnetic(polygonColorMagnetic: Int) {
        editPolygonConfiguration[CroppingConfigurationParams.POLYGON_COLOR_MAGNETIC.key] = polygonColorMagnetic
    }

    fun setPolygonLineWidth(polygonLineWidth: Int) {
        editPolygonConfiguration[CroppingConfigurationParams.POLYGON_LINE_WIDTH.key] = polygonLineWidth
    }

    fun setTopBarBackgroundColor(topBarBackgroundColor: Int) {
        editPolygonConfiguration[CroppingConfigurationParams.TOP_BAR_BACKGROUND_COLOR.key] = topBarBackgroundColor
    }

    fun setTopBarButtonsColor(topBarButtonsColor: Int) {
        editPolygonConfiguration[CroppingConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] = topBarButtonsColor
    }

    fun setBottomBarBackgroundColor(bottomBarBackgroundColor: Int) {
        editPolygonConfiguration[CroppingConfigurationParams.BOTTOM_BAR_BACKGROUND_COLOR.key] = bottomBarBackgroundColor
    }

    fun setBottomBarButtonsColor(bottomBarButtonsColor: Int) {
        editPolygonConfiguration[CroppingConfigurationParams.BOTTOM_BAR_BUTTONS_COLOR.key] = bottomBarButtonsColor
    }

    fun setBackgroundColor(backgroundColor: Int) {
        editPolygonConfiguration[CroppingConfigurationParams.BACKGROUND_COLOR.key] = backgroundColor
    }

    fun setCancelButtonTitle(cancelButtonTitle: String) {
        editPolygonConfiguration[CroppingConfigurationParams.CANCEL_BUTTON_TITLE.key] = cancelButtonTitle
    }

    fun setRotateButtonTitle(rotateButtonTitle: String) {
        editPolygonConfiguration[CroppingConfigurationParams.ROTATE_BUTTON_TITLE.key] = rotateButtonTitle
    }

    /**
     * The rotate and detect/reset hidden flags are independent entries. Hiding a button does not
     * remove its title entry, which stays stored if it was set.
     */
    fun setRotateButtonHidden(rotateButtonHidden: Boolean) {
        editPolygonConfiguration[CroppingConfigurationParams.ROTATE_BUTTON_HIDDEN.key] = rotateButtonHidden
    }

    fun setDetectResetButtonHidden(detectResetButtonHidden: Boolean) {
        editPolygonConfiguration[CroppingConfigurationParams.DETECT_RESET_BUTTON_HIDDEN.key] = detectResetButtonHidden
    }

    fun setResetButtonTitle(resetButtonTitle: String) {
        editPolygonConfiguration[CroppingConfigurationParams.RESET_BUTTON_TITLE.key] = resetButtonTitle
    }

    fun setDetectButtonTitle(detectButtonTitle: String) {
        editPolygonConfiguration[CroppingConfigurationParams.DETECT_BUTTON_TITLE.key] = detectButtonTitle
    }

    fun setDoneButtonTitle(doneButtonTitle: String) {
        editPolygonConfiguration[CroppingConfigurationParams.DONE_BUTTON_TITLE.key] = doneButtonTitle
    }

    fun setHintTitle(hintTitle: String) {
        editPolygonConfiguration[CroppingConfigurationParams.HINT_TITLE.key] = hintTitle
    }

    /**
     * Int color stored unchanged, like the other color setters in this class.
     */
    fun setHintTitleColor(hintTitleColor: Int) {
        editPolygonConfiguration[CroppingConfigurationParams.HINT_TITLE_COLOR.key] = hintTitleColor
    }

    fun setUseButtonsAllCaps(useButtonsAllCaps: Boolean) {
        editPolygonConfiguration[CroppingConfigurationParams.USE_BUTTONS_ALL_CAPS.key] = useButtonsAllCaps
    }

    /**
     * CroppingAccessibilityConfiguration is a Serializable data class whose fields all default to
     * empty strings, so even a default-constructed instance can be stored here as one entry.
     */
    fun setAccessibilityConfiguration(accessibilityConfiguration: CroppingAccessibilityConfiguration) {
        editPolygonConfiguration[CroppingConfigurationParams.ACCESSIBILITY_CONFIGURATION.key] = accessibilityConfiguration
    }

    /**
     * The map holds this same Page reference, so Page must be Serializable, and later changes to
     * the Page object are visible through the entry.
     */
    fun setPage(page: Page) {
        editPolygonConfiguration[CroppingConfigurationParams.PAGE.key] = page
    }
}
