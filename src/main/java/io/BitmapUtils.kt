/*
 * Turns drawables into mutable ARGB_8888 bitmaps, checks that a bitmap is usable, and shrinks
 * bitmaps to fit bounds; the three helpers share no state.
 */
package io

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import kotlin.math.roundToInt

object BitmapUtils {
    @JvmStatic
    fun toBitmap(drawable: Drawable): Bitmap {
        if ((drawable is BitmapDrawable) && (drawable.bitmap != null)) {
            // Copying makes the result mutable and independent of the drawable's own bitmap.
            return drawable.bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        val bitmap: Bitmap = drawable.run {
            if ((drawable.intrinsicWidth > 0) && (drawable.intrinsicHeight > 0)) {
                Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
            } else {
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            }
        }
        val canvas = Canvas(bitmap)
        // The bounds must cover the canvas before drawing, or the drawable paints at whatever
        // bounds it had before.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    @JvmStatic
    fun Bitmap?.isValid(): Boolean {
        return (this != null) && (!isRecycled)
    }

    @JvmStatic
    fun Bitmap.scaleToFit(maxHeight: Int, maxWidth: Int): Bitmap {
        // This only shrinks. For example, 400x200 with both limits at 100 gives scale min(0.25,
        // 0.5) = 0.25, so the result is 100x50; a bitmap already within bounds is returned
        // unchanged.
        if ((maxHeight < height) || (maxWidth < width)) {
            val scale: Float = minOf(
                maxWidth.toFloat() / width,
                maxHeight.toFloat() / height
            )

            return Bitmap.createScaledBitmap(
                this,
                (width * scale).roundToInt(),
                (scale * height).roundToInt(),
                false
            )
        }
        return this
    }
}
