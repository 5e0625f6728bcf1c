// Stand-in for the scanner SDK's native multiple-objects detector (not in the tree): the detector used without the feature; it detects nothing. See README "Stand-ins".
package io.gallero.multipleobjectsscanner

import android.graphics.Bitmap

class StubMultipleObjectsDetector : MultipleObjectsDetector {
    override fun detectOnBitmap(bitmap: Bitmap): List<MultipleObjectsDetector.DetectedObject> = emptyList()

    override fun setParams(params: MultipleObjectsDetector.Params) {
    }
}
