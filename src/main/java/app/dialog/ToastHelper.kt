/*
 * Builds and shows custom long-duration toasts from an inflated toast layout. Each public method
 * picks an icon and a style code. showToastRes turns the message resource into text, and showToast
 * fills in the text and icon, colors the background by style, sizes the width, and shows the toast
 * at the bottom. A null context shows nothing.
 */
package app.dialog

import android.content.Context
import android.view.Gravity
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.files.UiUtility
import app.ui.binding.CraftyToastBinding
import de.mycrafty.mycrafty.R

object ToastHelper {
    /**
     * Exposes the object as a static field so Java callers can reach it.
     */
    @JvmField
    val instance: ToastHelper = this

    private fun showToastRes(context: Context?, messageRes: Int, iconRes: Int, style: Int) {
        context?.let { showToast(context, context.resources.getString(messageRes), iconRes, style) }
    }

    private fun showToast(context: Context?, message: String, iconRes: Int, style: Int) {
        context?.let {
            val layoutInflater = UiUtility.createThemedLayoutInflater(context)
            val toastBinding = CraftyToastBinding.inflate(layoutInflater)
            val craftyToastWidth = context.resources.getDimension(R.dimen.workboard_content_width)

            toastBinding.toastText.text = message
            toastBinding.toastIcon.setImageResource(iconRes)

            // 0 is primary, 1 is error and 2 is success; any other code keeps the layout's own
            // background.
            when(style) {
                0 -> { toastBinding.bgToast.setBackgroundColor(ContextCompat.getColor(context, R.color.color_primary)) }
                1 -> { toastBinding.bgToast.setBackgroundColor(ContextCompat.getColor(context, R.color.color_error)) }
                2 -> { toastBinding.bgToast.setBackgroundColor(ContextCompat.getColor(context, R.color.color_success)) }
            }

            // The width is truncated to whole pixels, so 360.7 becomes 360.
            val layoutParams = toastBinding.bgToast.layoutParams
            layoutParams.width = craftyToastWidth.toInt()
            toastBinding.bgToast.layoutParams = layoutParams

            Toast(context).apply {
                duration = Toast.LENGTH_LONG
                // A dimension of -1 equals MATCH_PARENT, so the toast also fills horizontally;
                // otherwise only bottom gravity applies.
                if (craftyToastWidth == -1f) setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 0)
                else setGravity(Gravity.BOTTOM, 0, 0)
                view = toastBinding.root
                show()
            }
        }
    }

    fun showPrimaryToast(context: Context?, messageRes: Int) {
        showToastRes(context, messageRes, R.drawable.ic_error_outline, 0)
    }

    fun showErrorToast(context: Context?, messageRes: Int) {
        showToastRes(context, messageRes, R.drawable.ic_error_outline, 1)
    }

    fun showSuccessToast(context: Context?, messageRes: Int) {
        showToastRes(context, messageRes, R.drawable.ic_check_round, 2)
    }
}
