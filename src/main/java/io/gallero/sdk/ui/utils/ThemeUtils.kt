/*
 * Resolves a theme attribute to the resource id it references, or 0 if unset.
 */
package io.gallero.sdk.ui.utils

import android.content.Context

fun Context.getResourceId(resId: Int): Int {
  val typedArray = this.obtainStyledAttributes(intArrayOf(resId))
  try {
    return typedArray.getResourceId(0, 0)
  } finally {
    typedArray.recycle()
  }
}
