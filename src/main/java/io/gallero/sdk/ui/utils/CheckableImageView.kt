package io.gallero.sdk.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable

import androidx.appcompat.widget.AppCompatImageView

class CheckableImageView: AppCompatImageView, Checkable {
  private var checked: Boolean = false

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
          : super(context, attrs, defStyle)

  override fun isChecked(): Boolean = checked

  override fun onCreateDrawableState(extraSpace: Int): IntArray {
    return if (checked) {
      // Add an extra state spec. It is a placeholder for our custom state
      // that gets added to the returned array.
      val drawableState = super.onCreateDrawableState(extraSpace + 1)
      // Uses the slot reserved by extraSpace + 1 for state_checked.
      mergeDrawableStates(drawableState, STATE_CHECKED)
      drawableState
    } else {
      super.onCreateDrawableState(extraSpace)
    }
  }

  override fun setChecked(checked: Boolean) {
    // Set before refreshDrawableState, which calls onCreateDrawableState and reads this field.
    this.checked = checked

    destroyDrawingCache()
    refreshDrawableState()
    // Redraw the view to make sure the check state changes have been rendered
    invalidate()
  }

  override fun toggle() {
    // Routed through setChecked so the drawable state is refreshed.
    isChecked = !isChecked
  }

  companion object {
    private val STATE_CHECKED = intArrayOf(android.R.attr.state_checked)
  }
}
