/*
 * Image button that tints its image with a ColorStateList, picking the color for the current
 * drawable state. The tint comes from the src_tint attribute or from setColorFilter. A stateful
 * tint is picked again on every drawable state change, while a plain one is applied only when it
 * is set.
 */
package io.gallero.sdk.ui.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageButton

import io.gallero.sdk.ui.base.R

/**
 * This class implements drawing color tint for a button.
 */
open class TintableImageButton : AppCompatImageButton {
  private var tint: ColorStateList? = null

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    init(context, attrs, 0)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
    :super(context, attrs, defStyleAttr)

  /**
   * A plain tint is applied here because drawableStateChanged updates only stateful ones, and a
   * stateful tint waits for the first state change.
   */
  private fun init(context: Context, attrs: AttributeSet, defStyleAttr: Int) {
    val a = context.obtainStyledAttributes(attrs, R.styleable.TintableImageButton,
        defStyleAttr, 0)
    try {
      tint = a.getColorStateList(R.styleable.TintableImageButton_src_tint)
      if (tint != null) {
        if (!tint!!.isStateful) {
          updateTintColor()
        }
      }
    } finally {
      a.recycle()
    }
  }

  private fun updateTintColor() {
    if (tint != null) {
      // Transparent is the fallback when no color matches the current state.
      setColorFilter(tint!!.getColorForState(drawableState, Color.TRANSPARENT))
    }
  }


  override fun drawableStateChanged() {
    super.drawableStateChanged()
    if (tint != null) {
      if (tint!!.isStateful) {
        updateTintColor()
      }
    }
  }

  fun setColorFilter(tint: ColorStateList?) {
    this.tint = tint
    updateTintColor()
  }
}
