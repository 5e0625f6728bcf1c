package io.gallero.sdk.ui.view.licenseplate.dialog

import java.io.Serializable

/**
 * Texts and colors of the licence plate confirmation dialog.
 */
data class LicensePlateDialogConfig(
    var dialogTitle: String,
    var dialogMessage: String,
    var confirmButtonText: String,
    var retryButtonText: String,
    var accentColor: Int,
    var buttonFilled: Boolean,
    var filledButtonTextColor: Int
) : Serializable
