/*
 * Forwards clicks from the cancel icon button to an optional listener, ignoring them when null.
 */
package io.gallero.sdk.ui.view.widget

import android.view.View

internal class CancelIconClickListener(private val listener: View.OnClickListener?) : View.OnClickListener {
    override fun onClick(view: View) {
        listener?.onClick(view)
    }
}
