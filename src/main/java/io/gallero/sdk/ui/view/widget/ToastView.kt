/*
 * An in-layout toast: a FrameLayout, hidden at start, that holds one TextView. The TextView's
 * background tint and text colour come from the ToastView styled attributes, falling back to SDK
 * colours. showToast sets the text, shows the view and posts a single hide runnable after 4000 ms
 * or 7000 ms. Any pending hide is removed first, so repeated calls restart the timer instead of
 * hiding early. Detaching from the window drops the pending hide so it cannot run later.
 */
package io.gallero.sdk.ui.view.widget

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import io.gallero.sdk.ui.base.R

class ToastView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet,
) : FrameLayout(context, attrs) {

    private val textView: TextView

    enum class Duration { SHORT, LONG }

    // Kept as one instance so removeCallbacks can match and cancel exactly the runnable posted
    // earlier.
    private var hideViewRunnable = Runnable { visibility = GONE }

    init {
        View.inflate(context, R.layout.gallero_sdk_view_toast, this)

        textView = findViewById(R.id.gallero_sdk_view_toast_text)
        textView.setBackgroundResource(R.drawable.camera_hint_bg)

        val attributes: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ToastView)
        try {
            val textBackgroundColor = attributes.getColor(
                R.styleable.ToastView_toast_text_background,
                ContextCompat.getColor(context, R.color.gallero_sdk_ui_polygonStrokeColor)
            )
            val textColor = attributes.getColor(
                R.styleable.ToastView_toast_text_color,
                ContextCompat.getColor(context, R.color.gallero_sdk_textColorPrimary)
            )
            textView.backgroundTintList = ColorStateList.valueOf(textBackgroundColor)
            textView.setTextColor(textColor)
        } finally {
            // Recycled in finally so the TypedArray is released even if reading a colour throws.
            attributes.recycle()
        }

        // Stays hidden until showToast makes it visible.
        visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(hideViewRunnable)
    }

    fun setTextColor(@ColorInt color: Int) {
        textView.setTextColor(color)
    }

    fun setToastBackgroundColor(@ColorInt color: Int) {
        textView.backgroundTintList = ColorStateList.valueOf(color)
    }

    fun showToast(text: String, duration: Duration) {
        textView.text = text
        visibility = View.VISIBLE

        removeCallbacks(hideViewRunnable)
        // For example, a SHORT call made 3000 ms after a LONG one hides the view 4000 ms later,
        // not 4000 ms after the first call.
        postDelayed(hideViewRunnable, when (duration) {
            Duration.LONG -> DURATION_LONG
            Duration.SHORT -> DURATION_SHORT
        })
    }

    companion object{
        const val DURATION_SHORT = 4000L
        const val DURATION_LONG = 7000L
    }
}
