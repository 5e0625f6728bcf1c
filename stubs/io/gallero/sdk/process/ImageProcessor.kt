// Stand-in for the scanner SDK's native image processor (not in the tree): crops to the polygon's
// bounds, rotates, resizes and turns the grey filters into plain greyscale with android.graphics;
// other filters and tunes leave the pixels as they are. See README "Stand-ins".
package io.gallero.sdk.process

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import app.blobs.BlobManager
import kotlin.math.max
import kotlin.math.roundToInt

class ImageProcessor(val type: Type, private val blobManager: BlobManager) {
    enum class Type { BASE, ML_BASED }

    fun processBitmap(bitmap: Bitmap, operations: List<Operation>, recycle: Boolean = false): Bitmap? {
        var current = bitmap
        for (operation in operations) {
            val next = apply(current, operation)
            if (current !== bitmap && current !== next) current.recycle()
            current = next
        }
        if (current === bitmap) current = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, true)
        if (recycle) bitmap.recycle()
        return current
    }

    private fun apply(bitmap: Bitmap, operation: Operation): Bitmap = when (operation) {
        is CropOperation -> crop(bitmap, operation)
        is RotateOperation -> rotate(bitmap, operation.degrees)
        is ResizeOperation -> resize(bitmap, operation.maxSize)
        is FilterOperation -> filter(bitmap, operation.filterType)
        is TuneOperation -> bitmap
    }

    private fun crop(bitmap: Bitmap, operation: CropOperation): Bitmap {
        if (operation.polygon.isEmpty()) return bitmap
        val left = (operation.polygon.minOf { it.x }.coerceIn(0f, 1f) * bitmap.width).roundToInt()
        val top = (operation.polygon.minOf { it.y }.coerceIn(0f, 1f) * bitmap.height).roundToInt()
        val right = (operation.polygon.maxOf { it.x }.coerceIn(0f, 1f) * bitmap.width).roundToInt()
        val bottom = (operation.polygon.maxOf { it.y }.coerceIn(0f, 1f) * bitmap.height).roundToInt()
        if (right - left < 1 || bottom - top < 1) return bitmap
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top)
    }

    private fun rotate(bitmap: Bitmap, degrees: Int): Bitmap {
        if (degrees % 360 == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private fun resize(bitmap: Bitmap, maxSize: Int): Bitmap {
        val longest = max(bitmap.width, bitmap.height)
        if (maxSize <= 0 || longest <= maxSize) return bitmap
        val scale = maxSize.toFloat() / longest
        return Bitmap.createScaledBitmap(
            bitmap,
            max(1, (bitmap.width * scale).roundToInt()),
            max(1, (bitmap.height * scale).roundToInt()),
            true
        )
    }

    private fun filter(bitmap: Bitmap, filterType: ImageFilterType): Bitmap {
        if (filterType != ImageFilterType.GRAYSCALE && filterType != ImageFilterType.BINARIZED &&
            filterType != ImageFilterType.BLACK_AND_WHITE
        ) return bitmap
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply { colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) }) }
        Canvas(result).drawBitmap(bitmap, 0f, 0f, paint)
        return result
    }
}
