package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.inputmethod.InputMethodManager
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

class NoteEditorShowListener(
    private val dialog: MaterialDialog,
    private val isEditable: Boolean,
    private val context: Context
) : DialogInterface.OnShowListener {

    /**
     * An editable note opens with the save button disabled (the text watcher enables it once the
     * text differs from the original) and with the keyboard shown for the note field.
     */
    override fun onShow(dialogInterface: DialogInterface?) {
        if (!isEditable) return
        dialog.getActionButton(DialogAction.POSITIVE).isEnabled = false
        dialog.currentFocus?.let { focused ->
            val inputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
