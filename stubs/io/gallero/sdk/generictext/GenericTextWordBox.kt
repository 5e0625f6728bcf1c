// Stand-in for the scanner SDK's text-line result types (its recognizer module is not in the tree). See README "Stand-ins".
package io.gallero.sdk.generictext

import android.graphics.Rect

data class GenericTextWordBox(val text: String, val confidenceValue: Float, val rect: Rect)
