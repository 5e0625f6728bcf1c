/*
 * Passes the note field's text, run through getTrimmedText, to the callback when the
 * MaterialDialog's save button is pressed.
 */
package app.dialog

import app.ui.binding.DialogNoteBinding
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

class NoteSaveCallback(
    private val callback: (String) -> Unit,
    private val binding: DialogNoteBinding
) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        callback(binding.noteEditText.getTrimmedText())
    }
}
