/*
 * Shows a one-button alert built from a MedicalCertificateErrorDialogConfig, which newInstance
 * copies into the arguments. The dialog cannot be cancelled, so pressing its button is the way to
 * close it. That press asks the host activity to retry. The button colors are applied once the
 * dialog is shown.
 */
package io.gallero.sdk.ui.view.mc.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Tells the user that the certificate could not be recognized; its button asks the host
 * activity, a [MedicalCertificateErrorDialogInterface], to retry.
 */
class MedicalCertificateErrorDialog : DialogFragment() {

    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val config = requireArguments().getSerializable(ARG_CONFIG) as MedicalCertificateErrorDialogConfig
        // With cancelling off, back and outside touches do not close the dialog, so onRetry is the
        // one path out.
        isCancelable = false
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(config.dialogTitle)
            .setMessage(config.dialogMessage)
            .setPositiveButton(config.okButtonText) { _, _ ->
                (activity as? MedicalCertificateErrorDialogInterface)?.onRetry()
            }
            .create()
        // Applied on show, since the positive button exists only after the dialog is created and
        // shown.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.apply {
                // A filled button gets the accent as background and its own text color; otherwise
                // only the text takes the accent.
                if (config.buttonFilled) {
                    setBackgroundColor(config.accentColor)
                    setTextColor(config.filledButtonTextColor)
                } else {
                    setTextColor(config.accentColor)
                }
            }
        }
        return dialog
    }

    companion object {
        private const val ARG_CONFIG = "config"

        @JvmStatic
        fun newInstance(config: MedicalCertificateErrorDialogConfig): MedicalCertificateErrorDialog =
            MedicalCertificateErrorDialog().apply {
                // A copy is stored, so later changes to the caller's var fields do not affect this
                // dialog.
                arguments = Bundle().apply { putSerializable(ARG_CONFIG, config.copy()) }
            }
    }
}
