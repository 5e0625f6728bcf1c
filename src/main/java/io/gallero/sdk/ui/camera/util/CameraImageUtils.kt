/*
 * Packs a bitmap's ARGB pixels into NV21 with fixed-point weights shifted right by 8. It writes a
 * full-size Y plane, then V and U bytes taken from the top-left pixel of each 2 by 2 block. For
 * example, white gives Y 235 and U 128, and black gives Y 16.
 */
package io.gallero.sdk.ui.camera.util

import android.graphics.Bitmap

object CameraImageUtils {

    /**
     * Encodes the bitmap's pixels as an NV21 frame of the given size.
     */
    @JvmStatic
    fun bitmapToNv21(bitmap: Bitmap, width: Int, height: Int): ByteArray {
        val argb = IntArray(width * height)
        bitmap.getPixels(argb, 0, width, 0, 0, width, height)
        val nv21 = ByteArray(width * height * 3 / 2)
        var uvIndex = width * height
        for (row in 0 until height) {
            for (column in 0 until width) {
                val pixel = argb[row * width + column]
                val r = pixel shr 16 and 0xff
                val g = pixel shr 8 and 0xff
                val b = pixel and 0xff
                val y = ((66 * r + 129 * g + 25 * b + 128) shr 8) + 16
                nv21[row * width + column] = y.coerceIn(0, 255).toByte()
                // The bound check stops chroma writes past the end when the width or height is
                // odd. For example, a 3 by 3 frame has room for 4 chroma bytes, but its 4 sample
                // points would need 8.
                if (row % 2 == 0 && column % 2 == 0 && uvIndex + 1 < nv21.size) {
                    val u = ((-38 * r - 74 * g + 112 * b + 128) shr 8) + 128
                    val v = ((112 * r - 94 * g - 18 * b + 128) shr 8) + 128
                    nv21[uvIndex++] = v.coerceIn(0, 255).toByte()
                    nv21[uvIndex++] = u.coerceIn(0, 255).toByte()
                }
            }
        }
        return nv21
    }
}
