/*
 * A cancel control that inflates a layout holding a text button and an icon button, and keeps at
 * most one of them visible. setText shows the text button and hides the icon, while
 * setImageDrawableResource does the reverse. A listener set on this view is not kept by the
 * FrameLayout itself. Instead it is wrapped and installed on both children, so whichever child is
 * visible forwards the click to it.
 */
package io.gallero.sdk.ui.view.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import io.gallero.sdk.ui.base.databinding.GalleroCancelButtonBinding

class CancelView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    // Inflated and attached to this view in init, so both child buttons exist before any setter
    // runs.
    val binding: GalleroCancelButtonBinding

    var isAllCaps: Boolean
        get() = binding.cancelBtn.isAllCaps
        set(value) {
            binding.cancelBtn.isAllCaps = value
        }

    init {
        val inflater = LayoutInflater.from(context)
        binding = GalleroCancelButtonBinding.inflate(inflater, this, true)
    }

    fun setColorFilter(iconButtonState: ColorStateList, textColor: Int) {
        binding.apply {
            cancelBtn.setTextColor(textColor)
            cancelIconBtn.setColorFilter(iconButtonState)
        }
    }

    fun setColorFilter(iconColor: Int, textColor: Int) {
        binding.apply {
            cancelBtn.setTextColor(textColor)
            cancelIconBtn.setColorFilter(iconColor)
        }
    }

    fun setImageDrawableResource(@DrawableRes resId: Int) {
        binding.apply {
            cancelIconBtn.setImageDrawable(ContextCompat.getDrawable(cancelBtn.context, resId))
            cancelIconBtn.visibility = View.VISIBLE
            cancelBtn.visibility = View.GONE
        }
    }

    // True only when both children hold a listener. setOnClickListener always installs wrappers on
    // both, so this is true after any call to it, even one passing null.
    override fun hasOnClickListeners(): Boolean =
        binding.cancelBtn.hasOnClickListeners() && binding.cancelIconBtn.hasOnClickListeners()

    // A null argument still installs wrappers on both children; they simply forward nothing.
    override fun setOnClickListener(listener: OnClickListener?) {
        binding.cancelBtn.setOnClickListener(CancelButtonClickListener(listener))
        binding.cancelIconBtn.setOnClickListener(CancelIconClickListener(listener))
    }

    fun setText(text: String) {
        binding.apply {
            cancelBtn.text = text
            // An empty string hides the text button as well, so neither child is visible.
            cancelBtn.visibility = if (text != "") View.VISIBLE else View.GONE
            cancelIconBtn.visibility = View.GONE
        }
    }
}
