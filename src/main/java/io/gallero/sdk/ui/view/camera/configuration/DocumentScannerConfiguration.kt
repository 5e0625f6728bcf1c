/*
 * Collects the document scanner screen's options into one map from option key to a Serializable
 * value. Each setter writes a single entry under the key of its DocumentScannerConfigurationParams
 * constant. Calling a setter again replaces the earlier value, and an option whose setter is never
 * called has no entry at all. None of the setters check or clamp their argument, so ranges, colors
 * and texts are stored exactly as given. The class only gathers values; reading and applying them
 * is up to whoever receives cameraConfiguration.
 */
package io.gallero.sdk.ui.view.camera.configuration

import app.blobs.strategy.PageProcessor
import camera2.CameraModule
import camera2.PreviewMode
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import java.io.Serializable

/**
 * The configuration builder of the document scanner screen: each option is stored under its param's key.
 */
class DocumentScannerConfiguration {

    /**
     * Public and mutable, so callers can read, add or remove entries directly and bypass the
     * setters. Every value must be Serializable, which is why each setter's parameter type has to
     * be one. Kotlin primitives are stored boxed: a Boolean as java.lang.Boolean, an Int as
     * java.lang.Integer.
     */
    val cameraConfiguration: HashMap<String, Serializable> = hashMapOf()

    /**
     * Stored as a Boolean under the auto-snapping key. It is independent of the sensitivity set by
     * setAutoSnappingSensitivity, so setting one leaves the other absent or unchanged.
     */
    fun setAutoSnappingEnabled(autoSnappingEnabled: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.AUTO_SNAPPING_ENABLED.key] = autoSnappingEnabled
    }

    /**
     * The ImageFilterType value itself goes into the map, so ImageFilterType must be Serializable
     * for this assignment to compile.
     */
    fun setImageFilterType(imageFilterType: ImageFilterType) {
        cameraConfiguration[DocumentScannerConfigurationParams.IMAGE_FILTER_TYPE.key] = imageFilterType
    }

    /**
     * Stored as a Long; zero or negative delays are accepted unchanged, since no setter here
     * validates its input.
     */
    fun setDelayAfterFocusCompleteMs(delayAfterFocusCompleteMs: Long) {
        cameraConfiguration[DocumentScannerConfigurationParams.DELAY_AFTER_FOCUS_COMPLETE_MS.key] = delayAfterFocusCompleteMs
    }

    fun setFlashEnabled(flashEnabled: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.FLASH_ENABLED.key] = flashEnabled
    }

    fun setMultiPageEnabled(multiPageEnabled: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.MULTI_PAGE_ENABLED.key] = multiPageEnabled
    }

    /**
     * Stored independently of setMultiPageEnabled, so setting a page limit does not turn
     * multi-page mode on. Zero or negative limits are kept as given.
     */
    fun setMaxNumberOfPages(maxNumberOfPages: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.MAX_NUMBER_OF_PAGES.key] = maxNumberOfPages
    }

    /**
     * Float stored unchanged with no range enforced; 1.5f or -0.2f are written exactly like 0.5f.
     */
    fun setAutoSnappingSensitivity(autoSnappingSensitivity: Float) {
        cameraConfiguration[DocumentScannerConfigurationParams.AUTO_SNAPPING_SENSITIVITY.key] = autoSnappingSensitivity
    }

    /**
     * The PreviewMode, CameraOrientationMode and CameraModule setters store the object itself, so
     * those types must be Serializable to match the map's value type.
     */
    fun setCameraPreviewMode(cameraPreviewMode: PreviewMode) {
        cameraConfiguration[DocumentScannerConfigurationParams.CAMERA_PREVIEW_MODE.key] = cameraPreviewMode
    }

    fun setOrientationLockMode(orientationLockMode: CameraOrientationMode) {
        cameraConfiguration[DocumentScannerConfigurationParams.ORIENTATION_LOCK_MODE.key] = orientationLockMode
    }

    fun setCameraModule(cameraModule: CameraModule) {
        cameraConfiguration[DocumentScannerConfigurationParams.CAMERA_MODULE.key] = cameraModule
    }

    fun setIgnoreBadAspectRatio(ignoreBadAspectRatio: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.IGNORE_BAD_ASPECT_RATIO.key] = ignoreBadAspectRatio
    }

    /**
     * These two scores are Doubles, unlike the Float sensitivity and image scale. Any reader that
     * casts an entry must use the matching boxed type, because casting a Double entry to Float
     * throws ClassCastException at runtime.
     */
    fun setAcceptedAngleScore(acceptedAngleScore: Double) {
        cameraConfiguration[DocumentScannerConfigurationParams.ACCEPTED_ANGLE_SCORE.key] = acceptedAngleScore
    }

    fun setAcceptedSizeScore(acceptedSizeScore: Double) {
        cameraConfiguration[DocumentScannerConfigurationParams.ACCEPTED_SIZE_SCORE.key] = acceptedSizeScore
    }

    /**
     * Float, while the two accepted scores above are Double; storing a different boxed type here
     * breaks any reader that casts the entry.
     */
    fun setImageScale(imageScale: Float) {
        cameraConfiguration[DocumentScannerConfigurationParams.IMAGE_SCALE.key] = imageScale
    }

    /**
     * Stores the nested PageProcessor.Configuration.Size object as one entry, not as separate
     * dimensions.
     */
    fun setDocumentImageSizeLimit(documentImageSizeLimit: PageProcessor.Configuration.Size) {
        cameraConfiguration[DocumentScannerConfigurationParams.DOCUMENT_IMAGE_SIZE_LIMIT.key] = documentImageSizeLimit
    }

    /**
     * The polygon, shutter and bar colors are raw Int values that nothing converts or validates,
     * so any Int, including 0, is stored.
     */
    fun setPolygonColor(polygonColor: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.POLYGON_COLOR.key] = polygonColor
    }

    /**
     * A separate entry from POLYGON_COLOR; both may be set, and neither setter derives one from
     * the other.
     */
    fun setPolygonColorOk(polygonColorOk: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.POLYGON_COLOR_OK.key] = polygonColorOk
    }

    fun setPolygonLineWidth(polygonLineWidth: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.POLYGON_LINE_WIDTH.key] = polygonLineWidth
    }

    fun setPolygonCornerRadius(polygonCornerRadius: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.POLYGON_CORNER_RADIUS.key] = polygonCornerRadius
    }

    fun setPolygonBackgroundColor(polygonBackgroundColor: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.POLYGON_BACKGROUND_COLOR.key] = polygonBackgroundColor
    }

    fun setPolygonBackgroundColorOk(polygonBackgroundColorOk: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.POLYGON_BACKGROUND_COLOR_OK.key] = polygonBackgroundColorOk
    }

    fun setPolygonProgressColor(polygonProgressColor: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.POLYGON_PROGRESS_COLOR.key] = polygonProgressColor
    }

    fun setPolygonProgressLineWidth(polygonProgressLineWidth: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.POLYGON_PROGRESS_LINE_WIDTH.key] = polygonProgressLineWidth
    }

    /**
     * This flag is independent of the progress color and line width entries, which are stored
     * whether or not it is set.
     */
    fun setPolygonProgressEnabled(polygonProgressEnabled: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.POLYGON_PROGRESS_ENABLED.key] = polygonProgressEnabled
    }

    fun setPolygonDrawShadows(polygonDrawShadows: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.POLYGON_DRAW_SHADOWS.key] = polygonDrawShadows
    }

    fun setShutterButtonAutoOuterColor(shutterButtonAutoOuterColor: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.SHUTTER_BUTTON_AUTO_OUTER_COLOR.key] = shutterButtonAutoOuterColor
    }

    fun setShutterButtonAutoInnerColor(shutterButtonAutoInnerColor: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.SHUTTER_BUTTON_AUTO_INNER_COLOR.key] = shutterButtonAutoInnerColor
    }

    fun setShutterButtonManualOuterColor(shutterButtonManualOuterColor: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.SHUTTER_BUTTON_MANUAL_OUTER_COLOR.key] = shutterButtonManualOuterColor
    }

    fun setShutterButtonManualInnerColor(shutterButtonManualInnerColor: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.SHUTTER_BUTTON_MANUAL_INNER_COLOR.key] = shutterButtonManualInnerColor
    }

    fun setShutterSoundEnabled(shutterSoundEnabled: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.SHUTTER_SOUND_ENABLED.key] = shutterSoundEnabled
    }

    fun setUserGuidanceBackgroundColor(userGuidanceBackgroundColor: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.USER_GUIDANCE_BACKGROUND_COLOR.key] = userGuidanceBackgroundColor
    }

    fun setUserGuidanceTextColor(userGuidanceTextColor: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.USER_GUIDANCE_TEXT_COLOR.key] = userGuidanceTextColor
    }

    fun setTopBarBackgroundColor(topBarBackgroundColor: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.TOP_BAR_BACKGROUND_COLOR.key] = topBarBackgroundColor
    }

    fun setTopBarButtonsActiveColor(topBarButtonsActiveColor: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.TOP_BAR_BUTTONS_ACTIVE_COLOR.key] = topBarButtonsActiveColor
    }

    fun setTopBarButtonsInactiveColor(topBarButtonsInactiveColor: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] = topBarButtonsInactiveColor
    }

    fun setBottomBarBackgroundColor(bottomBarBackgroundColor: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.BOTTOM_BAR_BACKGROUND_COLOR.key] = bottomBarBackgroundColor
    }

    fun setBottomBarButtonsColor(bottomBarButtonsColor: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.BOTTOM_BAR_BUTTONS_COLOR.key] = bottomBarButtonsColor
    }

    fun setCameraBackgroundColor(cameraBackgroundColor: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.CAMERA_BACKGROUND_COLOR.key] = cameraBackgroundColor
    }

    /**
     * The multi-page, flash, auto-snapping and shutter buttons each have their own hidden key.
     * Hiding a button does not change the matching enabled entry: setFlashButtonHidden(true)
     * leaves FLASH_ENABLED as it was.
     */
    fun setMultiPageButtonHidden(multiPageButtonHidden: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.MULTI_PAGE_BUTTON_HIDDEN.key] = multiPageButtonHidden
    }

    fun setFlashButtonHidden(flashButtonHidden: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.FLASH_BUTTON_HIDDEN.key] = flashButtonHidden
    }

    fun setAutoSnappingButtonHidden(autoSnappingButtonHidden: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.AUTO_SNAPPING_BUTTON_HIDDEN.key] = autoSnappingButtonHidden
    }

    /**
     * Titles and hint texts are stored verbatim, with no trimming or resource lookup.
     */
    fun setCancelButtonTitle(cancelButtonTitle: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.CANCEL_BUTTON_TITLE.key] = cancelButtonTitle
    }

    fun setPageCounterButtonTitle(pageCounterButtonTitle: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.PAGE_COUNTER_BUTTON_TITLE.key] = pageCounterButtonTitle
    }

    fun setTextHintOk(textHintOk: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.TEXT_HINT_OK.key] = textHintOk
    }

    fun setTextHintTooSmall(textHintTooSmall: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.TEXT_HINT_TOO_SMALL.key] = textHintTooSmall
    }

    fun setTextHintBadAngles(textHintBadAngles: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.TEXT_HINT_BAD_ANGLES.key] = textHintBadAngles
    }

    fun setTextHintBadAspectRatio(textHintBadAspectRatio: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.TEXT_HINT_BAD_ASPECT_RATIO.key] = textHintBadAspectRatio
    }

    fun setTextHintNothingDetected(textHintNothingDetected: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.TEXT_HINT_NOTHING_DETECTED.key] = textHintNothingDetected
    }

    fun setTextHintTooNoisy(textHintTooNoisy: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.TEXT_HINT_TOO_NOISY.key] = textHintTooNoisy
    }

    fun setTextHintTooDark(textHintTooDark: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.TEXT_HINT_TOO_DARK.key] = textHintTooDark
    }

    fun setMultiPageButtonTitle(multiPageButtonTitle: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.MULTI_PAGE_BUTTON_TITLE.key] = multiPageButtonTitle
    }

    fun setFlashButtonTitle(flashButtonTitle: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.FLASH_BUTTON_TITLE.key] = flashButtonTitle
    }

    fun setAutoSnappingButtonTitle(autoSnappingButtonTitle: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.AUTO_SNAPPING_BUTTON_TITLE.key] = autoSnappingButtonTitle
    }

    /**
     * An Int stored unchanged with no range check, like the color setters.
     */
    fun setHardwareSnapButton(hardwareSnapButton: Int) {
        cameraConfiguration[DocumentScannerConfigurationParams.HARDWARE_SNAP_BUTTON.key] = hardwareSnapButton
    }

    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT.key] = enableCameraExplanationText
    }

    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        cameraConfiguration[DocumentScannerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE.key] = enableCameraButtonTitle
    }

    fun setShutterButtonHidden(shutterButtonHidden: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.SHUTTER_BUTTON_HIDDEN.key] = shutterButtonHidden
    }

    fun setUseButtonsAllCaps(useButtonsAllCaps: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.USE_BUTTONS_ALL_CAPS.key] = useButtonsAllCaps
    }

    /**
     * Stores the whole accessibility object as one entry; it must be Serializable to fit the map's
     * value type.
     */
    fun setAccessibilityConfiguration(accessibilityConfiguration: DocumentScannerAccessibilityConfiguration) {
        cameraConfiguration[DocumentScannerConfigurationParams.ACCESSIBILITY_CONFIGURATION.key] = accessibilityConfiguration
    }

    /**
     * To add an option, add a constant to DocumentScannerConfigurationParams and a setter here
     * that writes under its key. Keep each key unique, or two options will overwrite each other's
     * entry.
     */
    fun setForceMaxSnappingSize(forceMaxSnappingSize: Boolean) {
        cameraConfiguration[DocumentScannerConfigurationParams.FORCE_MAX_SNAPPING_SIZE.key] = forceMaxSnappingSize
    }
}
