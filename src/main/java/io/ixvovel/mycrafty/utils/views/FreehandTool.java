/*
 * Records freehand strokes inside the image frame as smoothed paths, each paired with its own copy
 * of the brush. A press inside the frame starts a new path at the touch point. Drags extend the
 * newest path with quadratic curves through the midpoints of successive points, clamped to the
 * frame. The release ends the path at the last accepted point and counts it as finished. draw
 * paints the strokes on screen, and applyMatrix repaints them through a matrix with widths scaled
 * for an output canvas.
 */
package io.ixvovel.mycrafty.utils.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Pair;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class FreehandTool implements ImagePaintView.PaintEngine {
    private  final Paint paint = new Paint();
    /**
     * Colour for strokes started from now on; recorded strokes keep the colour of their own paint
     * copy.
     */
    private int strokeColor = Color.WHITE;
    // paths and their associated paint brushes
    private final List<Pair<Path, Paint>> strokes = new ArrayList<>();
    // last event point
    private float lastX = 0.0f;
    private float lastY = 0.0f;
    // # of "finished" strokes; later strokes are drawn without mask filter
    private int finishedStrokes = 0;
    // screen density scale
    private float scale;

    /**
     * Returns the newest stroke's path, or null when there are no strokes.
     */
    private Path getCurrentPath() {
        if (!strokes.isEmpty())
            return strokes.get(strokes.size() - 1).first;
        return null;
    }

    @Override
    public void setDensity(float screenDensityScale) {
        // save the screen density
        scale = screenDensityScale;
        // initialize the paintbrush
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(strokeColor);
        // Width is 4 density units, e.g. 12 px at density 3.
        paint.setStrokeWidth(4f * screenDensityScale);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public boolean onPress(MotionEvent e, RectF imageFrame) {
        // begin a new free form path
        if (imageFrame.contains(e.getX(), e.getY())) {
            Path path = new Path();
            path.moveTo(e.getX(), e.getY());
            // Copying the brush fixes this stroke's colour and width, so later setStrokeColor
            // calls don't recolour it.
            strokes.add(new Pair<>(path, new Paint(paint)));
            lastX = e.getX();
            lastY = e.getY();
        }
        // stop event propagation
        return true;
    }

    @Override
    public boolean onRelease(MotionEvent e, RectF imageFrame) {
        // Each quadTo ends only at a midpoint, so this line reaches the last accepted point
        // itself.
        Path path = getCurrentPath();
        if (path != null)
            path.lineTo(lastX, lastY);
        // mark the current stroke as finished
        finishedStrokes++;
        return true;
    }

    @Override
    public void clear() {
        strokes.clear();
        finishedStrokes = 0;
    }

    @Override
    public void draw(Canvas canvas) {
        for (int i = 0; i < strokes.size(); i++) {
            Pair<Path, Paint> path = strokes.get(i);
            // Strokes at or past the finished count have their mask filter cleared before drawing.
            if (i >= finishedStrokes)
                path.second.setMaskFilter(null);
            canvas.drawPath(path.first, path.second);
        }
    }

    @Override
    public boolean onDrag(MotionEvent e, RectF imageFrame) {
        // clamp input point to image frame
        float x = Math.min(Math.max(e.getX(), imageFrame.left), imageFrame.right);
        // Clamping pins the stroke to the frame edge when the finger leaves the frame, instead of
        // stopping it.
        float y = Math.min(Math.max(e.getY(), imageFrame.top), imageFrame.bottom);
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        // draw only if the distance from the
        // previous point exceeds a threshold
        Path path = getCurrentPath();
        // Moves shorter than 2 density units on both axes are skipped without updating
        // lastX/lastY, so small moves add up; e.g. at scale 2 the threshold is 4 px.
        if ((dx >= 2.0f * scale || dy >= 2.0f * scale) && path != null) {
            // The previous point is the control point and the midpoint the end; from (10,10) to
            // (20,14) this curves to (15,12).
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
        }
        // stop event propagation
        return true;
    }

    @Override
    public void applyMatrix(Matrix matrix, float scale, Canvas canvas) {
        Path tmp_path = new Path();
        Paint tmp_paint = new Paint();
        for (Pair<Path, Paint> path : strokes) {
            Path p = path.first;
            Paint pt = path.second;
            p.transform(matrix, tmp_path);
            tmp_paint.set(pt);
            // set copies every attribute of the stroke's paint before the width is scaled, so one
            // temporary paint serves all strokes.
            tmp_paint.setStrokeWidth(tmp_paint.getStrokeWidth() * scale);
            canvas.drawPath(tmp_path, tmp_paint);
        }
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    @Override
    public boolean isModified() {
        return !strokes.isEmpty();
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
        // Only strokes started after this call use the new colour.
        this.paint.setColor(color);
    }
}
