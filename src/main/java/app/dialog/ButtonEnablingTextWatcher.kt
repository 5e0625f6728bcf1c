/*
 * Keeps a dialog's confirm button enabled only while its input text is non-empty. Only
 * onTextChanged does any work.
 */
package app.dialog

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.DialogInputBinding

class ButtonEnablingTextWatcher(private val binding: DialogInputBinding) : TextWatcher {

    override fun afterTextChanged(s: Editable) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        binding.confirmButton.isEnabled = s.isNotEmpty()
    }
}
