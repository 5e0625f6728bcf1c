/*
 * Builds an alert from a LicensePlateDialogConfig and a LicensePlateScannerResult, both read from
 * the fragment arguments that newInstance sets. The positive button reports a confirmation to the
 * host and the negative button reports a rejection. The answered flag makes onDismiss send a
 * rejection only when no button was pressed. Button colors are applied once the dialog is shown.
 */
package io.gallero.sdk.ui.view.licenseplate.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import io.gallero.sdk.ui.view.licenseplate.entity.LicensePlateScannerResult

/**
 * Asks the user to confirm a scanned licence plate. The host activity, a
 * [LicensePlateConfirmationDialogInterface], gets the answer; dismissing the dialog counts as a
 * retry.
 */
class LicensePlateConfirmationDialog : DialogFragment() {

    /**
     * Set by either button. A button click also dismisses the dialog, so without this flag
     * onDismiss would send a second, rejecting callback after an answer.
     */
    private var answered = false

    /**
     * Looked up on each use, so it follows the current activity. If that activity does not
     * implement the interface, the callbacks are skipped.
     */
    private val host: LicensePlateConfirmationDialogInterface?
        get() = activity as? LicensePlateConfirmationDialogInterface

    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val config = requireArguments().getSerializable(ARG_CONFIG) as LicensePlateDialogConfig
        // The result argument is required; newInstance puts it in every time.
        val result = requireArguments().getParcelable<LicensePlateScannerResult>(ARG_RESULT)!!
        // Empty parts are dropped from the message. A message "Correct?" with plate "AB123" gives
        // "Correct?\n\nAB123", and an empty message gives just "AB123".
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(config.dialogTitle)
            .setMessage(listOf(config.dialogMessage, result.licensePlate).filter { it.isNotEmpty() }.joinToString("\n\n"))
            .setPositiveButton(config.confirmButtonText) { _, _ ->
                answered = true
                host?.onLicensePlateConfirmed(result)
            }
            .setNegativeButton(config.retryButtonText) { _, _ ->
                answered = true
                host?.onLicensePlateRejected()
            }
            .create()
        // The colors are set on show because getButton returns the dialog's buttons only once they
        // exist.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.apply {
                if (config.buttonFilled) {
                    setBackgroundColor(config.accentColor)
                    setTextColor(config.filledButtonTextColor)
                } else {
                    setTextColor(config.accentColor)
                }
            }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(config.accentColor)
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!answered) host?.onLicensePlateRejected()
    }

    companion object {
        private const val ARG_CONFIG = "config"
        private const val ARG_RESULT = "result"

        @JvmStatic
        fun newInstance(config: LicensePlateDialogConfig, result: LicensePlateScannerResult): LicensePlateConfirmationDialog =
            LicensePlateConfirmationDialog().apply {
                arguments = Bundle().apply {
                    // A copy is stored because the config's fields are vars; later changes to the
                    // caller's object do not reach this dialog.
                    putSerializable(ARG_CONFIG, config.copy())
                    putParcelable(ARG_RESULT, result)
                }
            }
    }
}
