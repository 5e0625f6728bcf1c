/*
 * Hides the soft keyboard, from an activity through its focused view or from a fragment through
 * its root view.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

fun Activity.hideKeyboard() {
    hideSoftInput(this, currentFocus ?: View(this))
}

fun hideSoftInput(context: Context, view: View) {
    val inputMethodManager = context
        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Does nothing when the fragment has no view or no activity.
 */
fun Fragment.hideFragmentKeyboard() {
    view?.let { v -> activity?.let { a -> hideSoftInput(a, v) } }
}
