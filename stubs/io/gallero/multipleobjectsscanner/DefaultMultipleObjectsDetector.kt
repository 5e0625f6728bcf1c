// Stand-in for the scanner SDK's native multiple-objects detector (not in the tree): it finds no object in any image. See README "Stand-ins".
package io.gallero.multipleobjectsscanner

import android.graphics.Bitmap

class DefaultMultipleObjectsDetector : MultipleObjectsDetector {
    private var params = MultipleObjectsDetector.Params()

    override fun detectOnBitmap(bitmap: Bitmap): List<MultipleObjectsDetector.DetectedObject> = emptyList()

    override fun setParams(params: MultipleObjectsDetector.Params) {
        this.params = params
    }
}
