/*
 * Collects scanner screen settings into a string-keyed map of Serializable values, and each key
 * comes from GenericDocumentRecognizerConfigurationParams. Every setter only writes its one entry:
 * it neither validates nor converts the value, and calling it again replaces the earlier value.
 * The map is the only state. It is read through genericDocumentConfiguration or its read-only
 * getter, so a reader sees whatever was set before it reads.
 */
package io.gallero.sdk.ui.view.genericdocument.configuration

import camera2.CameraModule
import camera2.PreviewMode
import io.gallero.genericdocument.entity.DocumentProperties
import io.gallero.genericdocument.entity.FieldProperties
import io.gallero.genericdocument.entity.RootDocumentType
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import java.io.Serializable

class GenericDocumentRecognizerConfiguration {

    /**
     * Public and mutable, so callers can also put or remove entries directly; an option that was
     * never set simply has no key.
     */
    val genericDocumentConfiguration: HashMap<String, Serializable> = hashMapOf()

    /**
     * Returns the same map typed as read-only, not a copy, so later setter calls show through it.
     */
    fun getGenericDocumentConfiguration(): Map<String, Serializable> = genericDocumentConfiguration

    /**
     * Stores the caller's list itself, so adding to it afterwards changes the stored value too.
     */
    fun setAcceptedDocumentTypes(documentTypes: ArrayList<RootDocumentType>) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.ACCEPTED_DOCUMENT_TYPES.key] =
            documentTypes
    }

    /**
     * This compiles only because CameraModule is a Serializable, which the map's value type
     * requires.
     */
    fun setCameraModule(cameraModule: CameraModule) {
        this.genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.CAMERA_MODULE.key] =
            cameraModule
    }

    /**
     * The Int is boxed into an Integer, which is Serializable, so colors share the map with values
     * of other types.
     */
    fun setCameraOverlayColor(color: Int) {
        this.genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.CAMERA_OVERLAY_COLOR.key] =
            color
    }

    /**
     * PreviewMode is stored as is, so it too must be Serializable for this assignment to compile.
     */
    fun setCameraPreviewMode(cameraPreviewMode: PreviewMode) {
        this.genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.CAMERA_PREVIEW_MODE.key] =
            cameraPreviewMode
    }

    /**
     * The icon is stored as a plain Int, and nothing here checks its value.
     */
    fun setCancelButtonIcon(icon: Int) {
        this.genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.CANCEL_BUTTON_ICON.key] =
            icon
    }

    fun setCancelButtonTitle(cancelButtonTitle: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.CANCEL_BUTTON_TITLE.key] =
            cancelButtonTitle
    }

    fun setClearButtonTitle(clearButtonTitle: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.CLEAR_BUTTON_TITLE.key] =
            clearButtonTitle
    }

    /**
     * Despite the name, this takes text, and the string is stored without being parsed into a
     * number.
     */
    fun setConfidenceValue(text: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.CONFIDENCE_VALUE.key] =
            text
    }

    fun setDetailsActionColor(color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.DETAILS_ACTION_COLOR.key] =
            color
    }

    fun setDetailsBackgroundColor(color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.DETAILS_BACKGROUND_COLOR.key] =
            color
    }

    fun setDetailsPrimaryColor(color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.DETAILS_PRIMARY_COLOR.key] =
            color
    }

    /**
     * kotlin.collections.HashMap is the same java.util.HashMap, which is Serializable; the
     * caller's map is stored by reference, not copied.
     */
    fun setDocumentDisplayConfiguration(configuration: java.util.HashMap<String, DocumentProperties>) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.DOCUMENTS_DISPLAY_CONFIGURATION.key] =
            configuration
    }

    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.ENABLE_CAMERA_BUTTON_TITLE.key] =
            enableCameraButtonTitle
    }

    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.ENABLE_CAMERA_EXPLANATION_TEXT.key] =
            enableCameraExplanationText
    }

    /**
     * The set is stored by reference, so adding or removing entries later alters the stored
     * exclusions.
     */
    fun setExcludedFieldTypes(excludedFields: java.util.HashSet<String>) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.EXCLUDED_FIELD_TYPES.key] =
            excludedFields
    }

    /**
     * The high, moderate and low confidence colors are three separate keys, so setting one leaves
     * the others unset.
     */
    fun setFieldConfidenceHighColor(color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.FIELD_CONFIDENCE_HIGH_COLOR.key] =
            color
    }

    fun setFieldConfidenceLowColor(color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.FIELD_CONFIDENCE_LOW_COLOR.key] =
            color
    }

    fun setFieldConfidenceModerateColor(color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.FIELD_CONFIDENCE_MODERATE_COLOR.key] =
            color
    }

    fun setFieldConfidenceTextColor(color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.FIELD_CONFIDENCE_TEXT_COLOR.key] =
            color
    }

    fun setFieldsCountText(text: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.FIELDS_COUNT_TEXT.key] =
            text
    }

    fun setFieldsCountTextColor(color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.FIELDS_COUNT_TEXT_COLOR.key] =
            color
    }

    /**
     * Like the document display map, this HashMap is stored by reference, so later edits by the
     * caller show through.
     */
    fun setFieldsDisplayConfiguration(configuration: java.util.HashMap<String, FieldProperties>) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.FIELDS_DISPLAY_CONFIGURATION.key] =
            configuration
    }

    fun setFinderLineColor(color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.FINDER_LINE_COLOR.key] =
            color
    }

    /**
     * The width is stored as given, and zero or negative values are not rejected here.
     */
    fun setFinderLineWidth(width: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.FINDER_LINE_WIDTH.key] =
            width
    }

    /**
     * The Boolean is boxed to java.lang.Boolean, which is Serializable.
     */
    fun setFlashEnabled(enabled: Boolean) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.FLASH_ENABLED.key] =
            enabled
    }

    fun setImageTitle(text: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.IMAGE_TITLE.key] =
            text
    }

    fun setNoDataTitle(text: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.NO_DATA_TITLE.key] =
            text
    }

    /**
     * The orientation value is stored as is, so CameraOrientationMode must be Serializable for
     * this to compile.
     */
    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.ORIENTATION_LOCK_MODE.key] =
            cameraOrientationMode
    }

    /**
     * The front, back and finished titles use separate keys, so each can be set on its own.
     */
    fun setScanBackSideTitle(text: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.SCAN_BACK_SIDE_TITLE.key] =
            text
    }

    fun setScanFrontSideTitle(text: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.SCAN_FRONT_SIDE_TITLE.key] =
            text
    }

    fun setScannedEverythingTitle(text: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.SCANNED_EVERYTHING_TITLE.key] =
            text
    }

    /**
     * The Float is boxed to java.lang.Float, and the factor is not range-checked here.
     */
    fun setSharpnessAcceptanceFactor(sharpnessAcceptanceFactor: Float) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.SHARPNESS_ACCEPTANCE_FACTOR.key] =
            sharpnessAcceptanceFactor
    }

    fun setStartScanningTitle(text: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.START_SCANNING_TITLE.key] =
            text
    }

    fun setSubmitButtonTitle(submitButtonTitle: String) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.SUBMIT_BUTTON_TITLE.key] =
            submitButtonTitle
    }

    fun setTipBackgroundColor(color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.TIP_BACKGROUND_COLOR.key] =
            color
    }

    fun setTipTextColor(color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.TIP_TEXT_COLOR.key] =
            color
    }

    fun setTopBarBackgroundColor(color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.TOP_BAR_BACKGROUND_COLOR.key] =
            color
    }

    fun setTopBarButtonsColor(color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.TOP_BAR_BUTTONS_COLOR.key] =
            color
    }

    /**
     * The inactive color has its own key and does not fall back to the color set by
     * setTopBarButtonsColor here.
     */
    fun setTopBarButtonsInactiveColor(color: Int) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.TOP_BAR_BUTTONS_INACTIVE_COLOR.key] =
            color
    }

    /**
     * As with every setter, a second call overwrites the previous flag under the same key.
     */
    fun setUseButtonsAllCaps(useAllCaps: Boolean) {
        genericDocumentConfiguration[GenericDocumentRecognizerConfigurationParams.USE_BUTTONS_ALL_CAPS.key] =
            useAllCaps
    }

}
