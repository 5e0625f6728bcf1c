// Stand-in for the scanner SDK's native payment-form engine (not in the tree): a detected form. See README "Stand-ins".
package io.gallero.sdk.core.payformscanner.model

import android.graphics.PointF

data class DetectedForm(val isValid: Boolean, val polygon: List<PointF>)
