/*
 * Draws a stroked rectangle over each word box of the latest frame, scaling box coordinates from
 * the frame's size to the view's size. The frame size and orientation setters only store values.
 * updateWordBoxes stores the boxes and requests a redraw, and onDraw then applies the current size
 * and orientation.
 */
package io.gallero.sdk.ui.view.generictext

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import io.gallero.sdk.generictext.GenericTextWordBox

/**
 * Outlines the words recognised in the last camera frame, mapped from frame to view coordinates.
 */
class WordboxPreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = Color.GREEN
    }
    private var frameWidth = 0
    private var frameHeight = 0
    private var frameOrientation = 0
    private var wordBoxes: List<GenericTextWordBox> = emptyList()

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    fun setFrameWidth(frameWidth: Int) {
        this.frameWidth = frameWidth
    }

    fun setFrameHeight(frameHeight: Int) {
        this.frameHeight = frameHeight
    }

    fun setFrameOrientation(frameOrientation: Int) {
        this.frameOrientation = frameOrientation
    }

    fun updateWordBoxes(wordBoxes: List<GenericTextWordBox>) {
        this.wordBoxes = wordBoxes
        // postInvalidate, unlike invalidate, may be called from a non-UI thread, so box updates
        // can arrive from a background thread.
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Skips drawing until both frame dimensions are set, which also avoids dividing by zero
        // below.
        if (frameWidth == 0 || frameHeight == 0) return
        // Orientations such as 90 or 270 swap width and height. A 1920x1080 frame at 90 gives a
        // 1080x1920 source, so a 540x960 view gets scaleX = scaleY = 0.5.
        val turned = frameOrientation % 180 != 0
        val sourceWidth = if (turned) frameHeight else frameWidth
        val sourceHeight = if (turned) frameWidth else frameHeight
        val scaleX = width.toFloat() / sourceWidth
        val scaleY = height.toFloat() / sourceHeight
        wordBoxes.forEach {
            canvas.drawRect(RectF(it.rect.left * scaleX, it.rect.top * scaleY, it.rect.right * scaleX, it.rect.bottom * scaleY), paint)
        }
    }
}
