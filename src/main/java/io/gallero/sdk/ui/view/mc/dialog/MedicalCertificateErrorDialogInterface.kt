package io.gallero.sdk.ui.view.mc.dialog

/**
 * Implemented by the activity showing MedicalCertificateErrorDialog.
 */
interface MedicalCertificateErrorDialogInterface {
    fun onRetry()
}
