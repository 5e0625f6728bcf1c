/*
 * Lists the option keys of the medical certificate recognizer screen's configuration.
 * MedicalCertificateRecognizerConfiguration.set stores each value in its map under the entry's key
 * string. newIntent then copies every entry into the intent's Bundle under that same key.
 */
package io.gallero.sdk.ui.view.mc.configuration

/**
 * The options of the screen's configuration; each value is stored under its key.
 */
enum class MedicalCertificateRecognizerConfigurationParams(val key: String) {
    CAMERA_MODULE("cameraModule"),
    CAMERA_PREVIEW_MODE("cameraPreviewMode"),
    CANCEL_BUTTON_TITLE("cancelButtonTitle"),
    ENABLE_CAMERA_BUTTON_TITLE("enableCameraButtonTitle"),
    ENABLE_CAMERA_EXPLANATION_TEXT("enableCameraExplanationText"),
    /**
     * The ERROR_DIALOG entries each have their own key, so the dialog's texts and colors are set
     * one by one.
     */
    ERROR_DIALOG_ACCENT_COLOR("errorDialogAccentColor"),
    ERROR_DIALOG_MESSAGE("errorDialogMessage"),
    ERROR_DIALOG_OK_BUTTON("errorDialogOkButton"),
    ERROR_DIALOG_OK_BUTTON_FILLED("errorDialogOkButtonFilled"),
    ERROR_DIALOG_OK_BUTTON_FILLED_TEXT_COLOR("errorDialogOkButtonFilledTextColor"),
    ERROR_DIALOG_TITLE("errorDialogTitle"),
    FLASH_ENABLED("flashEnabled"),
    ORIENTATION_LOCK_MODE("orientationLockMode"),
    RECOGNISE_PATIENT_INFO("recognisePatientInfo"),
    RETURN_CROPPED_DOCUMENT_IMAGE("returnCroppedDocumentImage"),
    TOP_BAR_BACKGROUND_COLOR("topBarBackgroundColor"),
    TOP_BAR_BUTTONS_COLOR("topBarButtonsColor"),
    TOP_BAR_BUTTONS_INACTIVE_COLOR("topBarButtonsInactiveColor"),
    USER_GUIDANCE_BACKGROUND_COLOR("userGuidanceBackgroundColor"),
    /**
     * set takes any Serializable. MedicalCertificateUserGuidanceStrings is Serializable, so a
     * whole object of it can be stored as one value.
     */
    USER_GUIDANCE_STRING_VALUES("userGuidanceStringValues"),
    USER_GUIDANCE_TEXT_COLOR("userGuidanceTextColor"),
    USE_BUTTONS_ALL_CAPS("useButtonsAllCaps");
}
