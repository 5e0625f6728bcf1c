/*
 * Image button with a checked flag that feeds its drawable state and survives instance-state save
 * and restore. setChecked stores the flag and refreshes drawable state, so onCreateDrawableState
 * appends state_checked for selectors and a stateful tint inherited from TintableImageButton.
 * onSaveInstanceState writes the flag into SavedState, and onRestoreInstanceState reads it back
 * through setChecked.
 */
package io.gallero.sdk.ui.utils

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

/**
 * Provides a checkable image button.
 *
 * `CheckableImageButton` can also be checked like [android.widget.Checkable] views.
 */
class CheckableImageButton : TintableImageButton, Checkable {
    private var checked = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * Asks the superclass for one extra slot so state_checked can be merged in without overflowing
     * the array.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        if (checked) {
            val drawableState = super.onCreateDrawableState(extraSpace + 1)
            mergeDrawableStates(drawableState, STATE_CHECKED)
            return drawableState
        }
        return super.onCreateDrawableState(extraSpace)
    }

    /**
     * States not built by onSaveInstanceState go straight to the superclass; otherwise the
     * superclass state is restored first, then the checked flag.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        val ss = state as SavedState
        super.onRestoreInstanceState(ss.superState)
        isChecked = ss.checked
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val ss = SavedState(superState)
        ss.checked = isChecked
        return ss
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        destroyDrawingCache()
        refreshDrawableState()
        invalidate()
    }

    override fun toggle() {
        isChecked = !isChecked
    }

    class SavedState : View.BaseSavedState {
        var checked = false

        constructor(superState: Parcelable?) : super(superState) {}
        private constructor(`in`: Parcel) : super(`in`) {
            // Byte 1 means checked and any other value unchecked; it is read after the superclass
            // fields, matching writeToParcel.
            checked = `in`.readByte().toInt() == 1
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeByte((if (checked) 1 else 0).toByte())
        }

        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(`in`: Parcel): SavedState {
                return SavedState(`in`)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        private val STATE_CHECKED = intArrayOf(android.R.attr.state_checked)
    }
}
