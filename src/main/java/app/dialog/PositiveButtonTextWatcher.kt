/*
 * Enables a MaterialDialog's positive button only while the edited text differs from the text the
 * editor started with.
 */
package app.dialog

import android.text.Editable
import android.text.TextUtils
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import io.ixvovel.mycrafty.ui.base.EditableTextWatcher

class PositiveButtonTextWatcher(

    private val dialog: MaterialDialog,

    private val originalText: String?

) : EditableTextWatcher {

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(editable: Editable?) {}

    // The save button is only enabled once the text differs from the original
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // TextUtils.equals treats null and "" as different, so with a null original, clearing
        // typed text back to empty still leaves the button enabled.
        dialog.getActionButton(DialogAction.POSITIVE)
            .isEnabled = !TextUtils.equals(sequence?.toString(), originalText)
    }

}
