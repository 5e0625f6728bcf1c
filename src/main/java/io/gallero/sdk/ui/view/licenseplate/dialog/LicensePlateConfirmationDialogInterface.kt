/*
 * Callbacks LicensePlateConfirmationDialog sends to its host activity: a confirm carrying the
 * shown result, or a reject.
 */
package io.gallero.sdk.ui.view.licenseplate.dialog

import io.gallero.sdk.ui.view.licenseplate.entity.LicensePlateScannerResult

/**
 * Implemented by the activity showing LicensePlateConfirmationDialog.
 */
interface LicensePlateConfirmationDialogInterface {
    fun onLicensePlateConfirmed(result: LicensePlateScannerResult)
    fun onLicensePlateRejected()
}
