/*
 * BlurEstimator that returns 0 for every input form without reading the image data.
 */
package io.gallero.sdk.process

import android.graphics.Bitmap

class StubBlurEstimator : BlurEstimator {
    override fun estimate(nv21: ByteArray, width: Int, height: Int, orientation: Int) = 0F

    override fun estimateInBGR(bgr: ByteArray, width: Int, height: Int, orientation: Int) = 0F

    override fun estimateInBitmap(bitmap: Bitmap, orientation: Int) = 0F

    override fun estimateInJPEG(jpeg: ByteArray, width: Int, height: Int, orientation: Int) = 0F
}
