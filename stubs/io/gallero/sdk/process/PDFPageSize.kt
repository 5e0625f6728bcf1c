// Stand-in for the scanner SDK's PDF page sizes (its PDF module is not in the tree). See README "Stand-ins".
package io.gallero.sdk.process

import android.graphics.Rect
import android.graphics.RectF

enum class PDFPageSize(private val widthPoints: Float, private val heightPoints: Float) {
    A4(595f, 842f),
    FROM_IMAGE(0f, 0f);

    /**
     * The page rectangle in PDF points for an image of the given bounds, turned by rotation degrees:
     * FROM_IMAGE keeps the image size; a paper size is laid in the image's orientation.
     */
    fun rectFor(imageBounds: Rect, rotation: Int): RectF {
        val turned = rotation % 180 != 0
        val imageWidth = if (turned) imageBounds.height() else imageBounds.width()
        val imageHeight = if (turned) imageBounds.width() else imageBounds.height()
        if (this == FROM_IMAGE) return RectF(0f, 0f, imageWidth.toFloat(), imageHeight.toFloat())
        return if (imageWidth > imageHeight) RectF(0f, 0f, heightPoints, widthPoints)
        else RectF(0f, 0f, widthPoints, heightPoints)
    }
}
