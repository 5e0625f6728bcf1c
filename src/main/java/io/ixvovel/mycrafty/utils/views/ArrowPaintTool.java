/*
 * Lets the user place arrows, each with an optional text label, on an image and drag their
 * endpoints, as one paint engine of the image view. setDensity must run before addArrow and
 * drawing, because it saves the density scale used for arrow sizes and sets up the three white,
 * shadowed brushes. A press hit-tests the arrows and remembers the first match and its handle.
 * Drags and the release move that handle while the touch stays inside the image frame, and the
 * release also drops the selection. draw renders arrows at screen coordinates, and applyMatrix
 * re-renders them through a matrix with brushes scaled for an output canvas.
 */
package io.ixvovel.mycrafty.utils.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class ArrowPaintTool implements ImagePaintView.PaintEngine {
    // shadow color: semi transparent black
    private static final int SHADOW_COLOR = Color.argb(0xCC, 0x00, 0x00, 0x00);
    /**
     * Screen density scale saved by setDensity; addArrow multiplies both arrow sizes by it, so it
     * stays zero until setDensity has run.
     */
    private float scale;
    // the arrows, with optional labels
    private final List<Pair<String, ArrowLine>> arrows = new ArrayList<>();
    // currently selected arrow
    private ArrowLine selectedArrow = null;
    // currently selected handle
    private ArrowLine.EndpointType dragHandle = ArrowLine.EndpointType.NONE;
    // arrow line paintbrush
    private final Paint linePaint = new Paint();
    // arrow head / handle paint brush
    private final Paint arrowHeadPaint = new Paint();
    // text paint brush
    private final Paint textPaint = new Paint();

    /**
     * The line goes down first and each existing head on top of it; a null head is skipped.
     */
    private void drawArrow(ArrowLine arrow, Canvas canvas) {
        canvas.drawPath(arrow.getLinePath(), linePaint);
        if (arrow.getStartArrowHead() != null)
            canvas.drawPath(arrow.getStartArrowHead(), arrowHeadPaint);
        if (arrow.getEndArrowHead() != null)
            canvas.drawPath(arrow.getEndArrowHead(), arrowHeadPaint);
    }

    /**
     * The text follows the arrow's own path, centred along it by the CENTER alignment of textPaint
     * and shifted 8 pixels off the line; null or empty labels draw nothing.
     */
    private void drawLabel(String label, Path arrowLine, Canvas canvas) {
        if (!TextUtils.isEmpty(label))
            canvas.drawTextOnPath(label, arrowLine, 0.0f, -8.0f, textPaint);
    }

    @Override
    public void setDensity(float screenDensityScale) {
        scale = screenDensityScale;
        // shadow offset
        float offset = 2.0f + screenDensityScale;
        // initialize the line paint
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        linePaint.setColor(Color.WHITE);
        // Stroke width is 4 density units, e.g. 8 px at density 2.
        linePaint.setStrokeWidth(4f * screenDensityScale);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.BUTT);
        linePaint.setStrokeJoin(Paint.Join.BEVEL);
        // Blur radius and both shadow offsets share one value, 2 + density, e.g. 4 px at density
        // 2.
        linePaint.setShadowLayer(offset, offset, offset, SHADOW_COLOR);
        // initialize the arrow handle paint
        offset = 1.0f + screenDensityScale;
        arrowHeadPaint.setAntiAlias(true);
        arrowHeadPaint.setDither(true);
        arrowHeadPaint.setColor(Color.WHITE);
        arrowHeadPaint.setStrokeWidth(4.0f * screenDensityScale);
        // FILL_AND_STROKE fills each head solid and also strokes its outline, so heads grow by the
        // stroke width.
        arrowHeadPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        arrowHeadPaint.setShadowLayer(offset, offset, offset, SHADOW_COLOR);
        // initialize the text paint
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(20.0f * screenDensityScale);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // The text shadow reuses the smaller 1 + density offset computed for the heads.
        textPaint.setShadowLayer(offset, offset, offset, SHADOW_COLOR);
    }

    @Override
    public boolean onPress(MotionEvent e, RectF imageFrame) {
        // Touch coordinates are truncated to whole pixels for hitTest.
        Point point = new Point((int) e.getX(), (int) e.getY());
        // find the arrow
        for (Pair<String, ArrowLine> arrow : arrows) {
            ArrowLine.EndpointType dragHandleTest;
            // Arrows are tested in list order and the loop breaks on the first hit, so the
            // earliest added arrow wins where arrows overlap.
            if ((dragHandleTest = arrow.second.hitTest(point)) != ArrowLine.EndpointType.NONE) {
                selectedArrow = arrow.second;
                dragHandle = dragHandleTest;
                break;
            }
        }
        // stop event propagation if the hit was successful
        return selectedArrow != null;
    }

    @Override
    public boolean onRelease(MotionEvent e, RectF imageFrame) {
        // Without a selected arrow the release is not consumed.
        if (selectedArrow == null)
            return false;
        // reposition the arrow to the last point, if the release point
        // is within the boundaries of the image frame.
        if (imageFrame.contains(e.getX(), e.getY())) {
            // A release outside the frame leaves the handle where the last in-frame drag put it.
            Point point = new Point((int)e.getX(), (int)e.getY());
            selectedArrow.movePoint(point, dragHandle);
        }
        // Dropping the selection ends the gesture, so further drags return false until a press
        // hits again.
        selectedArrow = null;
        dragHandle = ArrowLine.EndpointType.NONE;
        return true;
    }

    @Override
    public void clear() {
        arrows.clear();
        selectedArrow = null;
    }

    @Override
    public void draw(Canvas canvas) {
        for (Pair<String, ArrowLine> arrow : arrows)  {
            // draw the arrow and its handles
            drawArrow(arrow.second, canvas);
            // The label is drawn after its arrow, so the text lies over the line.
            drawLabel(arrow.first, arrow.second.getLinePath(), canvas);
        }
    }

    @Override
    public boolean onDrag(MotionEvent e, RectF imageFrame) {
        // move the selected arrow point as long as the drag point is in
        // the boundaries of the image frame.
        if (selectedArrow == null)
            return false;
        // Drag points outside the frame are ignored and return false; the handle stays at its last
        // in-frame position.
        if (imageFrame.contains(e.getX(), e.getY())) {
            Point point = new Point((int)e.getX(), (int)e.getY());
            selectedArrow.movePoint(point, dragHandle);
            return true;
        }
        return false;
    }

    @Override
    public void applyMatrix(Matrix matrix, float scale, Canvas canvas) {
        // tmpPath is reused, since each transform overwrites it. The paints are copies, so scaling
        // them leaves the screen brushes untouched; e.g. density 2 and scale 3 give a 24 px line.
        Path tmpPath = new Path();
        Paint tmpLinePaint = new Paint(linePaint);
        Paint tmpArrowPaint = new Paint(arrowHeadPaint);
        Paint tmpTextPaint = new Paint(textPaint);
        // scale the paint brushes
        tmpTextPaint.setTextSize(tmpTextPaint.getTextSize() * scale);
        tmpLinePaint.setStrokeWidth(tmpLinePaint.getStrokeWidth() * scale);
        tmpArrowPaint.setStrokeWidth(tmpArrowPaint.getStrokeWidth() * scale);

        for (Pair<String, ArrowLine> arrow : arrows)  {
            // draw the arrow line and the arrow head
            arrow.second.getLinePath().transform(matrix, tmpPath);
            canvas.drawPath(tmpPath, tmpLinePaint);
            if (!TextUtils.isEmpty(arrow.first))
                canvas.drawTextOnPath(arrow.first, tmpPath, 0.0f, -tmpTextPaint.descent(), tmpTextPaint);
            arrow.second.getStartArrowHead().transform(matrix, tmpPath);
            canvas.drawPath(tmpPath, tmpArrowPaint);
            arrow.second.getEndArrowHead().transform(matrix, tmpPath);
            canvas.drawPath(tmpPath, tmpArrowPaint);
        }
    }

    @Override
    public boolean isModified() {
        // Counts as modified as soon as any arrow exists.
        return !arrows.isEmpty();
    }

    /**
     * For a frame from (0,0) to (400,200) the new arrow runs from (100,100) to (200,100), with
     * both sizes scaled by density. It is appended, so it draws above earlier arrows and loses
     * hit-tests to them where they overlap.
     */
    public void addArrow(String annotation, RectF imageFrame) {
        // add a horizontal arrow from a quarter to the middle of the image frame,
        // vertically centered
        arrows.add(
                new Pair<>(
                        annotation,
                        new ArrowLine(
                                new Point(
                                        (int)(imageFrame.left + (imageFrame.right - imageFrame.left) / 4.0f),
                                        (int)(imageFrame.top + (imageFrame.bottom - imageFrame.top) / 2.0f)
                                ),
                                new Point(
                                        (int)(imageFrame.left + (imageFrame.right - imageFrame.left) / 2.0f),
                                        (int)(imageFrame.top + (imageFrame.bottom - imageFrame.top) / 2.0f)
                                ),
                                10.0f * scale,
                                36.0f * scale
                        )
                )
        );
    }
}
