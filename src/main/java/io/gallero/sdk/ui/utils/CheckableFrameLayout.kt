package io.gallero.sdk.ui.utils

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout

/**
 * Provides a checkable frame view with limited functionality.
 * The view's check state will be updated for all of its child view hierarchy.
 */
class CheckableFrameLayout: FrameLayout, Checkable {

  private var checked: Boolean = false

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
          : super(context, attrs, defStyle)

  /**
   * Recurses through the whole subtree, so nested Checkable views follow this layout, not only its
   * direct children.
   */
  private fun setAllChildViewsChecked(vg: ViewGroup, checked: Boolean) {
    for (i in 0 until vg.childCount) {
      val child = vg.getChildAt(i)

      if (child is Checkable) (child as Checkable).isChecked = checked
      if (child is ViewGroup) setAllChildViewsChecked(child, checked)
    }
  }

  override fun isChecked(): Boolean = checked

  override fun onCreateDrawableState(extraSpace: Int): IntArray {
    return if (checked) {
      // Add an extra state spec. It is a placeholder for our custom state
      // that gets added to the returned array.
      val drawableState = super.onCreateDrawableState(extraSpace + 1)
      // Uses the one extra slot reserved above; without it state_checked would not fit.
      mergeDrawableStates(drawableState, STATE_CHECKED)
      drawableState
    } else {
      super.onCreateDrawableState(extraSpace)
    }
  }

  override fun setChecked(checked: Boolean) {
    // Set before refreshDrawableState, which calls onCreateDrawableState and reads this field.
    this.checked = checked
    // now update checkable state for all its child views
    setAllChildViewsChecked(this, checked)
    destroyDrawingCache()
    refreshDrawableState()
    // Redraw the view to make sure the check state changes have been rendered
    invalidate()
  }

  override fun toggle() {
    // Goes through setChecked so children and drawable state update too.
    isChecked = !isChecked
  }

  companion object {
    private val STATE_CHECKED = intArrayOf(android.R.attr.state_checked)
  }
}
