package io.gallero.sdk.ui.view.mc.dialog

import java.io.Serializable

/**
 * Texts and colors of the dialog shown when a medical certificate could not be recognized.
 */
data class MedicalCertificateErrorDialogConfig(
    var dialogTitle: String,
    var dialogMessage: String,
    var okButtonText: String,
    var accentColor: Int,
    var buttonFilled: Boolean,
    var filledButtonTextColor: Int
) : Serializable
