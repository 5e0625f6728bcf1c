// Stand-in for the scanner SDK's native multiple-objects detector (not in the tree): the detector interface. See README "Stand-ins".
package io.gallero.multipleobjectsscanner

import android.graphics.Bitmap
import android.graphics.PointF

interface MultipleObjectsDetector {
    fun detectOnBitmap(bitmap: Bitmap): List<DetectedObject>

    fun setParams(params: Params)

    data class DetectedObject(val polygonF: List<PointF>)

    data class Params(val minAspectRatio: Double = 0.0, val maxAspectRatio: Double = Double.MAX_VALUE)
}
