// Stand-in for the scanner SDK's native contour detector (not in the tree): a detected line. See README "Stand-ins".
package io.gallero.sdk.core.contourdetector

import android.graphics.PointF

data class Line2D(val start: PointF, val end: PointF)
