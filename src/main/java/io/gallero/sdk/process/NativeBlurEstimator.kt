/*
 * Wraps a native blur estimator. ctor creates one native instance per object and nativePtr keeps
 * its handle. Each estimate method passes that handle, the image data and the orientation to a
 * native call, then narrows the Double result to Float. The four entry points differ only in input
 * form: NV21 bytes, BGR bytes, a Bitmap, or JPEG bytes. Bitmap input has no separate width and
 * height.
 */
package io.gallero.sdk.process

import android.graphics.Bitmap

class NativeBlurEstimator {
    /**
     * The handle is taken once at construction, and every estimate call and dtor in finalize use
     * this same value.
     */
    private val nativePtr: Long = ctor()
    fun estimate(nv21: ByteArray, width: Int, height: Int, orientation: Int): Float {
        return calcBlur(nativePtr, nv21, width, height, orientation).toFloat()
    }

    fun estimateInBGR(bgr: ByteArray, width: Int, height: Int, orientation: Int): Float {
        return calcBlurBGR(nativePtr, bgr, width, height, orientation).toFloat()
    }

    fun estimateInBitmap(bitmap: Bitmap, orientation: Int): Float {
        return calcBlurBitmap(nativePtr, bitmap, orientation).toFloat()
    }

    fun estimateInJPEG(jpeg: ByteArray, width: Int, height: Int, orientation: Int): Float {
        return calcBlurJPEG(nativePtr, jpeg, width, height, orientation).toFloat()
    }

    // Releases the native estimator instance
    fun finalize() {
        dtor(nativePtr)
    }

    private external fun calcBlur(
        coreInstancePtr: Long,
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): Double

    private external fun calcBlurJPEG(
        coreInstancePtr: Long,
        jpeg: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): Double

    private external fun calcBlurBGR(
        coreInstancePtr: Long,
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): Double

    private external fun calcBlurBitmap(
        coreInstancePtr: Long,
        bitmap: Bitmap,
        orientation: Int
    ): Double

    private external fun ctor(): Long
    private external fun dtor(coreInstancePtr: Long)
}
