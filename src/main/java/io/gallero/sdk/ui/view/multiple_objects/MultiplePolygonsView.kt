/*
 * Draws detected polygons over the camera preview. The result handler rotates each polygon by the
 * frame orientation, stores the whole list in the volatile field and calls postInvalidate, which
 * may be called off the main thread. onDraw later reads that list on the UI thread. Points are
 * multiplied by the view's width and height, so they are fractions of its size. The setters change
 * the shared paints and call invalidate, so they belong on the UI thread.
 */
package io.gallero.sdk.ui.view.multiple_objects

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import camera2.Result
import framehandler.FrameHandler
import geometry.PolygonProvider
import io.gallero.sdk.GalleroLicenseException

/**
 * Draws the polygons the multiple-objects frame handler detects, scaled to this view and turned
 * by the frame orientation.
 */
class MultiplePolygonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        // This is three density-independent pixels, so on a density of 2.0 the line is 6 px wide.
        strokeWidth = 3f * resources.displayMetrics.density
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        // The fill is transparent by default, so polygons are only outlined until setFillColor is
        // called.
        color = Color.TRANSPARENT
    }
    /**
     * One path is reused for every polygon in every draw and reset before each one, so onDraw
     * allocates no path.
     */
    private val path = Path()

    /**
     * The result handler writes this field and onDraw reads it on another thread. Volatile makes
     * the new list visible. The list is replaced whole rather than changed in place, so onDraw
     * never sees a half-built list.
     */
    @Volatile
    private var polygons: List<List<PointF>> = emptyList()

    val multipleObjectDetectorHandler: FrameHandler.ResultHandler = object : FrameHandler.ResultHandler {
        override fun handle(result: Result<FrameHandler.DetectedFrame, GalleroLicenseException>): Boolean {
            if (result is Result.Success) {
                val frame = result.value
                polygons = frame.polygons.map { PolygonProvider.rotatePolygon(it, frame.frameOrientation) }
                postInvalidate()
            }
            // The handler returns false for every result. A failed result changes nothing, so the
            // last polygons stay on screen.
            return false
        }
    }

    fun setStrokeColor(color: Int) {
        strokePaint.color = color
        invalidate()
    }

    fun setStrokeWidth(width: Int) {
        // This value is taken as raw pixels, unlike the default width, which is scaled by density.
        strokePaint.strokeWidth = width.toFloat()
        invalidate()
    }

    fun setFillColor(color: Int) {
        fillPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Fewer than three points cannot enclose an area, so such polygons are skipped.
        polygons.filter { it.size >= 3 }.forEach { polygon ->
            path.reset()
            polygon.forEachIndexed { index, point ->
                val x = point.x * width
                val y = point.y * height
                if (index == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            path.close()
            // The fill is drawn first so that the stroke lies on top of it.
            canvas.drawPath(path, fillPaint)
            canvas.drawPath(path, strokePaint)
        }
    }
}
