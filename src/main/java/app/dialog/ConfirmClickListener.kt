/*
 * Handles a dialog's confirm click by passing the trimmed input text to onConfirm, or an empty
 * string when trimming yields null. It then hides the keyboard and dismisses the dialog.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import app.ui.binding.DialogInputBinding

class ConfirmClickListener(
        private val onConfirm: ((String) -> Unit),
        private val binding: DialogInputBinding,
        private val activity: Activity,
        private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        onConfirm(binding.inputEditText.text.getTrimmedString().orEmpty())
        activity.hideKeyboard()
        dialog.dismiss()
    }
}
