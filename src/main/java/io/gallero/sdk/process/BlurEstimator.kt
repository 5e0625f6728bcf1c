/*
 * Declares one blur estimate per kind of input: NV21 frames, BGR bytes, bitmaps and JPEG bytes,
 * each taking an orientation and returning a float.
 */
package io.gallero.sdk.process

import android.graphics.Bitmap

/**
 * Estimates how blurred an image is.
 */
interface BlurEstimator {
    fun estimate(nv21: ByteArray, width: Int, height: Int, orientation: Int): Float

    fun estimateInBGR(bgr: ByteArray, width: Int, height: Int, orientation: Int): Float

    fun estimateInBitmap(bitmap: Bitmap, orientation: Int): Float

    fun estimateInJPEG(jpeg: ByteArray, width: Int, height: Int, orientation: Int): Float
}
