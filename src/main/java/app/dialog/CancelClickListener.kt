/*
 * Reports "cancel" to the given callback when its dialog button is pressed, then cancels that
 * dialog.
 */
package app.dialog

import android.content.DialogInterface

class CancelClickListener(
    private val callback: (String) -> Unit
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        callback("cancel")
        di.cancel()
    }
}
