/*
 * Draws a detected contour as a closed four-corner outline, optionally filled, plus an outer
 * stroke that traces part of that outline as an auto-snap countdown advances. Detection results
 * reach contourDetectorResultHandler, which posts each successful frame to the UI thread. There,
 * updatePolygon chooses the OK or non-OK paints and retargets the spring animators. The springs
 * move the shared points array toward animationPoints, while frameAnimator, running only while
 * attached, rebuilds the path from points and invalidates on each tick. onAutoSnappingIn and
 * onAutoSnappingCanceled start and reset autoSnappingState, whose value sets how much of the
 * outline the progress stroke covers.
 */
package io.gallero.sdk.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposePathEffect
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation

import camera2.Result

import frame.contour.ContourFrameHandler

import geometry.PolygonHelper

import io.gallero.sdk.GalleroLicenseException
import io.gallero.sdk.core.contourdetector.DetectionResult

import res.PolygonViewAttrs
import res.PolygonViewDimens

import snapping.ContourDetectionListener

open class PolygonView : View, BasePolygonView, ContourDetectionListener {

    /**
     * Last polygon given to updatePolygon, kept for subclasses; drawing uses the points array that
     * polygonHelper fills from it.
     */
    @JvmField
    protected var polygon: List<PointF> = emptyList()

    /**
     * True only when the non-OK fill color is not transparent; it also blocks the stroke shadow in
     * updateShadows.
     */
    private var useFill: Boolean = false
    /**
     * Same as useFill, but for the paints used when the result is OK.
     */
    private var useFillOK: Boolean = false
    /**
     * Kept so the fill color setters can reapply shadows with the current setting.
     */
    private var isShouldDrawShadows: Boolean = false
    /**
     * Stays false until a non-empty polygon arrives, and turns false again on an empty one; while
     * false, the next polygon is copied straight into points instead of animated.
     */
    private var isShouldDrawPoly: Boolean = false
    /**
     * Picked per result in updatePolygon from useFill or useFillOK.
     */
    private var drawFill: Boolean = false
    /**
     * On-screen corners as x,y pairs (8 floats, so 4 corners); the springs write it and updatePath
     * reads it.
     */
    private var points: FloatArray = floatArrayOf(0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f)
    /**
     * Target corners the springs move toward; filled by polygonHelper in animateToPolygon.
     */
    private var animationPoints: FloatArray = floatArrayOf(0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f)
    private val strokePaint = Paint()
    private val fillPaint = Paint()
    private val strokePaintOK = Paint()
    private val fillPaintOK = Paint()
    private val autoSnappingProgressPaint = Paint()
    /**
     * Kept apart from the paint because updatePath replaces the progress paint's effect with a
     * dash composed over this corner effect.
     */
    private var autoSnappingProgressCorner = CornerPathEffect(0f)

    /**
     * First assigned in updatePolygon before isShouldDrawPoly can become true, so onDraw never
     * reads them unset.
     */
    private lateinit var currentFillPaint: Paint
    private lateinit var currentStrokePaint: Paint

    private val path = Path()
    private val autoSnappingProgressPath = Path()
    private var polygonHelper = PolygonHelper()
    private var lastResult: DetectionResult = DetectionResult.ERROR_NOTHING_DETECTED

    /**
     * Countdown value from 0 to animationProgressMaxValue; 0 means no progress stroke.
     */
    private var autoSnappingProgress = 0
    /**
     * One spring per float of points; spring i drives points[i] through PointCoordinateProperty.
     */
    var animators: List<SpringAnimation> = points.mapIndexed { index, _ ->
        SpringAnimation(this, PointCoordinateProperty(index), animationPoints[index])
            .also { anim ->
                anim.spring.setDampingRatio(SPRING_DAMPING)
                anim.spring.setStiffness(SPRING_STIFFNESS)
            }
    }
    /**
     * Used only as a per-frame ticker with its value ignored: each tick rebuilds the path from the
     * spring-moved points and redraws. It repeats forever between attach and detach.
     */
    private val frameAnimator = ObjectAnimator.ofInt(1000).apply {
        duration = 1000L

        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE

        addUpdateListener {
            if (PolygonView@ visibility == View.VISIBLE) {
                updatePath(points, autoSnappingProgress)
                invalidate()
            }
        }
    }
    /**
     * Disabling cancels a running countdown; enabling does not start one.
     */
    var autoSnapProgressEnabled: Boolean = true
        set(value) {
            if (!value) {
                autoSnappingState.cancel()
            }
            field = value
        }
    /**
     * Divisor in updatePath, so a progress of 40 covers 40/100 of the outline.
     */
    private val animationProgressMaxValue = 100
    /**
     * Counts 0..100 over the duration given to onAutoSnappingIn; updates are skipped while the
     * view is hidden or the feature is disabled. The redraw is left to frameAnimator's tick.
     */
    private var autoSnappingState = ObjectAnimator.ofInt(animationProgressMaxValue).apply {
        interpolator = AccelerateDecelerateInterpolator()

        addUpdateListener {
            if (PolygonView@ visibility == View.VISIBLE && autoSnapProgressEnabled) {
                autoSnappingProgress = it.animatedValue as Int
                updatePath(points, autoSnappingProgress)
            }
        }
    }

    /**
     * Property initializers, including the animators, have already run when initView is called.
     */
    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    /**
     * Hand this to a ContourFrameHandler; it may be called off the UI thread, so it only posts
     * work to the view.
     */
    @JvmField
    var contourDetectorResultHandler: ContourFrameHandler.ResultHandler = PolygonResultHandler(this)

    /**
     * Maps a spring to one slot of points; for example, index 3 is the y of the second corner.
     */
    private class PointCoordinateProperty(private val coordinate: Int) : FloatPropertyCompat<PolygonView>("coordinate$coordinate") {
        override fun getValue(view: PolygonView): Float = view.points[coordinate]
        override fun setValue(view: PolygonView, value: Float) {
            view.points[coordinate] = value
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        frameAnimator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        frameAnimator.cancel()
    }

    /**
     * Fill first, stroke over it, then the progress stroke on top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isShouldDrawPoly) {
            if (drawFill) {
                canvas.drawPath(path, currentFillPaint)
            }
            canvas.drawPath(path, currentStrokePaint)

            //繪製外環
            canvas.drawPath(autoSnappingProgressPath, autoSnappingProgressPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The view bounds polygonHelper uses when filling points from a polygon.
        polygonHelper.setBounds(0, 0, w, h)
    }

    /**
     * For an OK result the OK fill, OK stroke and useFillOK are used; anything else uses the plain
     * paints and useFill. An empty polygon hides the outline and leaves points unchanged.
     */
    protected fun updatePolygon(detectionResult: DetectionResult, frameOrientation: Int, polygon: List<PointF>) {
        //設定框框顏色
        lastResult = detectionResult
        currentFillPaint = if (detectionResult == DetectionResult.OK) fillPaintOK else fillPaint
        currentStrokePaint = if (detectionResult == DetectionResult.OK) strokePaintOK else strokePaint
        drawFill = if (detectionResult == DetectionResult.OK) useFillOK else useFill
        polygonHelper.setRotation(frameOrientation)

        this.polygon = polygon
        if (polygon.isEmpty()) {
            isShouldDrawPoly = false
        } else {
            animateToPolygon(polygon)
        }
    }

    private fun animateToPolygon(polygonToAnimate: List<PointF>) {
        // On first show, jump to the target so the springs don't sweep in from stale or default
        // corners.
        if (!isShouldDrawPoly) {
            polygonHelper.fillPoints(polygonToAnimate, points)
        }
        isShouldDrawPoly = true
        polygonHelper.fillPoints(polygonToAnimate, animationPoints)
        // animateToFinalPosition retargets springs that are already running, so a new frame bends
        // the motion instead of restarting it.
        animators.forEachIndexed { index, animator ->
            animator.animateToFinalPosition(animationPoints[index])
        }
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // One corner effect shared by the stroke paints and the OK fill; loadAttributes replaces
        // it if XML sets a radius.
        val cornerPathEffect = CornerPathEffect(resources.getDimension(PolygonViewDimens.cornerRadius))
        autoSnappingProgressCorner = CornerPathEffect(resources.getDimension(PolygonViewDimens.cornerRadius))
        strokePaint.apply {
            color = -1
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(PolygonViewDimens.strokeWidth)
            isAntiAlias = true
            pathEffect = cornerPathEffect
            strokeCap = Paint.Cap.SQUARE
        }
        fillPaint.apply {
            color = -0xff0100
            style = Paint.Style.FILL
        }
        strokePaintOK.apply {
            color = -1
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(PolygonViewDimens.strokeWidth)
            isAntiAlias = true
            strokeCap = Paint.Cap.SQUARE
            pathEffect = cornerPathEffect
        }
        fillPaintOK.apply {
            color = -0xff0100
            style = Paint.Style.FILL
            pathEffect = cornerPathEffect
        }

        autoSnappingProgressPaint.apply {
            color = -1
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(PolygonViewDimens.autoSnappingStrokeWidth)
            isAntiAlias = true
            strokeCap = Paint.Cap.SQUARE
        }

        polygon = emptyList()
        // Attributes are read only when the view is inflated with an AttributeSet.
        attrs?.let { loadAttributes(context, attrs) }
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, PolygonViewAttrs.styleable).apply {

            try {
                val fillColor = getColor(PolygonViewAttrs.fillColor, Color.TRANSPARENT)
                // Transparent is the default, so an unset fill color means no fill.
                useFill = fillColor != Color.TRANSPARENT
                fillPaint.color = fillColor
                strokePaint.color = getColor(PolygonViewAttrs.strokeColor, -1)
                // The OK colors default to the matching non-OK values; with only fillColor set,
                // both states fill the same way.
                val fillColorOK = getColor(PolygonViewAttrs.fillColorOK, fillColor)
                useFillOK = fillColorOK != Color.TRANSPARENT
                fillPaintOK.color = fillColorOK
                strokePaintOK.color = getColor(PolygonViewAttrs.strokeColorOK, strokePaint.color)

                val cornerRadius = getDimension(PolygonViewAttrs.cornerRadius, this@PolygonView.resources.getDimension(PolygonViewDimens.cornerRadius))
                val cornerPathEffect = CornerPathEffect(cornerRadius)
                // A single corner effect is shared by all paints and kept for the dash composition
                // in updatePath.
                autoSnappingProgressCorner = cornerPathEffect
                strokePaintOK.pathEffect = cornerPathEffect
                fillPaintOK.pathEffect = cornerPathEffect
                strokePaint.pathEffect = cornerPathEffect
                autoSnappingProgressPaint.pathEffect = cornerPathEffect

                val strokeWidth = getDimension(PolygonViewAttrs.strokeWidth, this@PolygonView.resources.getDimension(PolygonViewDimens.strokeWidth))
                val autoSnappingProgressStrokeWidth = getDimension(PolygonViewAttrs.autoSnappingProgressStrokeWidth, this@PolygonView.resources.getDimension(PolygonViewDimens.autoSnappingStrokeWidth))
                val autoSnappingProgressStrokeColor = getColor(PolygonViewAttrs.autoSnappingProgressStrokeColor, autoSnappingProgressPaint.color)

                autoSnappingProgressPaint.apply {
                    this.strokeWidth = autoSnappingProgressStrokeWidth
                    color = autoSnappingProgressStrokeColor
                }

                strokePaint.strokeWidth = strokeWidth
                strokePaintOK.strokeWidth = strokeWidth

                this@PolygonView.isShouldDrawShadows = getBoolean(PolygonViewAttrs.drawShadows, false)
                // Must follow the fill colors, because shadows are applied only to strokes without
                // a fill.
                updateShadows(isShouldDrawShadows)
            } finally {
                // The TypedArray is recycled even if reading an attribute throws.
                recycle()
            }
        }
    }

    /**
     * Rebuilds the closed outline from x,y pairs, then the progress path as the same outline drawn
     * with a dash clipped to the progress fraction.
     */
    private fun updatePath(points: FloatArray, autoSnappingProgress: Int) {
        path.run {
            rewind()
            moveTo(points[0], points[1])
            // With 8 floats, i takes 2, 4 and 6, giving three lines after the moveTo; close() adds
            // the fourth side.
            for (i in 2 until points.size step 2) {
                lineTo(points[i], points[i + 1])
            }
            close()
        }

        // The length of the whole closed outline, the basis of the dash size.
        val pathMeasure = PathMeasure(path, false)
        val length = pathMeasure.length
        autoSnappingProgressPath.rewind()

        // For example, a progress of 40 gives a rate of 0.4.
        val toAutoSnappingProgressRate = autoSnappingProgress / (animationProgressMaxValue * 1f)
        // At 0 the progress path stays empty, so nothing extra is drawn.
        if (autoSnappingProgress > 0) {
            autoSnappingProgressPath.addPath(path)
            // Dash of rate*length on, then length off, with phase 0, so only the first fraction of
            // the outline from the first corner shows; with a length of 1000 and a rate of 0.4,
            // 400 is drawn. The corner effect applies before the dash.
            autoSnappingProgressPaint.pathEffect = ComposePathEffect(DashPathEffect(floatArrayOf(toAutoSnappingProgressRate * length, length), 0f), autoSnappingProgressCorner)
            autoSnappingProgressPath.rLineTo(0f, 0f)
        }
    }

    private fun updateShadows(isShouldDrawShadows: Boolean) {
        // Shadows are applied only on Android O or later; below that, both strokes are cleared.
        val isSupportShadow = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        // The shadow goes on a stroke only when that state has no fill.
        if (!useFill && isShouldDrawShadows && isSupportShadow) {
            strokePaint.setShadowLayer(35f, 0f, 0f, -0x1000000)
        } else {
            strokePaint.clearShadowLayer()
        }
        if (!useFillOK && isShouldDrawShadows && isSupportShadow) {
            strokePaintOK.setShadowLayer(35f, 0f, 0f, -0x1000000)
        } else {
            strokePaintOK.clearShadowLayer()
        }
    }

    private class PolygonResultHandler(private val polygonView: PolygonView) : ContourFrameHandler.ResultHandler {

        /**
         * Always returns false; failed results are ignored and leave the last polygon on screen.
         */
        override fun handle(result: Result<ContourFrameHandler.DetectedFrame, GalleroLicenseException>): Boolean {
            if (result is Result.Success) {
                val detectedFrame = result.value
                // Posting moves updatePolygon and the paint changes onto the UI thread.
                polygonView.post(PolygonUpdateTask(polygonView, detectedFrame))
            }
            return false
        }

        private class PolygonUpdateTask(private val polygonView: PolygonView, private val detectedFrame: ContourFrameHandler.DetectedFrame) : Runnable {
            override fun run() {
                polygonView.updatePolygon(detectedFrame.detectionResult, detectedFrame.frameOrientation, detectedFrame.polygon)
            }
        }
    }

    /**
     * 啟動自動拍照
     *
     * @param duration 延遲時間 (ms)
     */
    override fun onAutoSnappingIn(duration: Long) {
        // Ignored while a countdown runs or the feature is off, so repeated calls do not restart
        // or lengthen it.
        post {
            if (!autoSnappingState.isRunning && autoSnapProgressEnabled) {
                autoSnappingState.duration = duration
                autoSnappingState.start()
            }
        }
    }

    /**
     * Resets progress to 0; the next frame tick rebuilds an empty progress path.
     */
    override fun onAutoSnappingCanceled() {
        post {
            autoSnappingState.cancel()
            autoSnappingProgress = 0
            invalidate()
        }
    }

    /**
     * Applies to non-OK results; postInvalidate schedules the redraw.
     */
    fun setStrokeColor(strokeColor: Int) {
        strokePaint.color = strokeColor
        postInvalidate()
    }

    /**
     * Shadows are reapplied because whether a stroke gets one depends on useFill.
     */
    fun setFillColor(fillColor: Int) {
        useFill = fillColor != Color.TRANSPARENT
        fillPaint.color = fillColor
        updateShadows(isShouldDrawShadows)
        postInvalidate()
    }

    /**
     * Same as setFillColor, but for OK results.
     */
    fun setFillColorOK(fillColorOK: Int) {
        useFillOK = fillColorOK != Color.TRANSPARENT
        fillPaintOK.color = fillColorOK
        updateShadows(isShouldDrawShadows)
        postInvalidate()
    }

    fun setStrokeColorOK(strokeColorOK: Int) {
        strokePaintOK.color = strokeColorOK
        postInvalidate()
    }

    fun setAutoSnappingProgressStrokeColor(strokeColor: Int) {
        autoSnappingProgressPaint.color = strokeColor
        postInvalidate()
    }

    /**
     * The width is set on both stroke paints; the progress stroke has its own setter.
     */
    fun setStrokeWidth(strokeWidth: Int) {
        strokePaint.strokeWidth = strokeWidth.toFloat()
        strokePaintOK.strokeWidth = strokeWidth.toFloat()
        postInvalidate()
    }

    fun setAutoSnappingProgressStrokeWidth(strokeWidth: Int) {
        autoSnappingProgressPaint.strokeWidth = strokeWidth.toFloat()
        postInvalidate()
    }

    /**
     * autoSnappingProgressCorner is also replaced so the next dash composition in updatePath keeps
     * the new radius.
     */
    fun setCornerRadius(cornerRadius: Int) {
        val cornerPathEffect = CornerPathEffect(cornerRadius.toFloat())
        strokePaintOK.pathEffect = cornerPathEffect
        fillPaintOK.pathEffect = cornerPathEffect
        strokePaint.pathEffect = cornerPathEffect
        autoSnappingProgressCorner = cornerPathEffect
        autoSnappingProgressPaint.pathEffect = cornerPathEffect
        postInvalidate()
    }

    /**
     * The flag is stored so later fill color changes reapply it.
     */
    fun setDrawShadows(drawShadows: Boolean) {
        isShouldDrawShadows = drawShadows
        updateShadows(drawShadows)
        postInvalidate()
    }

    companion object {
        /**
         * Damping below 1 lets the corners overshoot slightly before settling.
         */
        private const val SPRING_DAMPING = 0.9f
        private const val SPRING_STIFFNESS = 300f
    }
}
