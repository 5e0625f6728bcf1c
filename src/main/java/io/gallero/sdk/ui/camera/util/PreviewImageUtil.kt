/*
 * Converts camera frames in two ways. An NV21 buffer becomes a rotated Bitmap by way of an
 * in-memory JPEG at quality 90. A CameraX YUV image becomes one NV21 buffer by copying each plane
 * with its own row and pixel strides; JPEGImageSaver does this before it encodes.
 */
package io.gallero.sdk.ui.camera.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import androidx.camera.core.ImageProxy
import java.io.ByteArrayOutputStream

/**
 * Converts camera preview frames.
 */
object PreviewImageUtil {

    /**
     * Decodes an NV21 frame and turns it by the orientation in degrees.
     */
    @JvmStatic
    fun convertNV21ToBitmap(nv21: ByteArray, width: Int, height: Int, orientation: Int): Bitmap {
        val jpeg = ByteArrayOutputStream()
        YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(Rect(0, 0, width, height), JPEG_QUALITY, jpeg)
        val bytes = jpeg.toByteArray()
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // Any multiple of 360, including 0 and negative ones, skips the matrix and returns the
        // decoded bitmap itself.
        if (orientation % 360 == 0) return bitmap
        val matrix = Matrix().apply { postRotate(orientation.toFloat()) }
        val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // createBitmap can return its source unchanged, so the decoded bitmap is recycled only
        // when a new one came back.
        if (rotated !== bitmap) bitmap.recycle()
        return rotated
    }

    /**
     * Copies a YUV_420_888 image into one NV21 buffer: the Y plane, then V and U interleaved.
     */
    @JvmStatic
    fun convertYUV420toNV21(image: ImageProxy): ByteArray {
        val width = image.width
        val height = image.height
        val nv21 = ByteArray(width * height * 3 / 2)
        val planes = image.planes
        copyPlane(planes[0], width, height, nv21, 0, 1)
        val chromaWidth = width / 2
        val chromaHeight = height / 2
        // V comes from plane 2 and U from plane 1, so V lands on even offsets and U on odd offsets
        // after the Y bytes. For example, 640 by 480 has chroma from byte 307200 to 460799.
        copyPlane(planes[2], chromaWidth, chromaHeight, nv21, width * height, 2)
        copyPlane(planes[1], chromaWidth, chromaHeight, nv21, width * height + 1, 2)
        return nv21
    }

    private fun copyPlane(plane: ImageProxy.PlaneProxy, width: Int, height: Int, out: ByteArray, offset: Int, outStride: Int) {
        val buffer = plane.buffer.duplicate()
        buffer.rewind()
        val rowStride = plane.rowStride
        val pixelStride = plane.pixelStride
        var position = offset
        for (row in 0 until height) {
            for (column in 0 until width) {
                // For example, row 2, column 3 with row stride 648 and pixel stride 2 reads byte
                // 1302. An index past the limit is skipped, leaving that output byte zero, but the
                // output position still advances.
                val index = row * rowStride + column * pixelStride
                if (index < buffer.limit() && position < out.size) out[position] = buffer.get(index)
                position += outStride
            }
        }
    }

    private const val JPEG_QUALITY = 90
}
