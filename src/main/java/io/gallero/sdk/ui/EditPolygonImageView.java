/*
 * Draws a closed crop polygon over the displayed image and lets the user drag its corners, which
 * are kept as fractions of the image rectangle. Drawing and touch handling both turn fractions
 * into view pixels through imageBounds, which follows the image matrix and the padding, so the
 * corners stay on the picture however it is scaled. On touch down the nearest corner within the
 * touch radius is picked. While the finger moves that corner is clamped to 0..1, and the view
 * reports whether the polygon is the full image again. Up or cancel ends the drag.
 */
package io.gallero.sdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import androidx.appcompat.widget.AppCompatImageView;
import geometry.PolygonProvider;
import io.gallero.sdk.core.contourdetector.Line2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows a page image with its crop polygon (corners relative to the image, 0..1) whose corners the
 * user can drag.
 */
public class EditPolygonImageView extends AppCompatImageView {
    public interface AnimationEndListener {
        void onAnimationEnd();
    }

    public interface DragListener {
        void onDrag(boolean fullPolygonSelected);
    }

    public interface DragStateListener {
        void onDragEnd();
    }

    private static final float TOUCH_RADIUS_DP = 32f;
    private static final float ANCHOR_RADIUS_DP = 8f;
    private static final long ROTATION_DURATION_MS = 300L;

    private final Paint edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint anchorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The view keeps private copies both ways, so callers can't move corners behind its back and
     * drags don't change caller lists.
     */
    private List<PointF> polygon = new ArrayList<>();
    /**
     * Only whether these lists are empty matters: any line switches the edge paint to
     * edgeColorOnLine.
     */
    private List<Line2D> horizontalLines = Collections.emptyList();
    private List<Line2D> verticalLines = Collections.emptyList();
    private int edgeColor = Color.WHITE;
    private int edgeColorOnLine = Color.GREEN;
    private int edgeWidth = 3;
    private int anchorPointsColor = Color.WHITE;
    private boolean pointsDraggable = true;
    /**
     * Index of the corner being dragged, or -1 when no drag is active.
     */
    private int draggedPoint = -1;
    private AnimationEndListener animationEndListener;
    private DragListener dragListener;
    private DragStateListener dragStateListener;

    public EditPolygonImageView(Context context) {
        this(context, null);
    }

    public EditPolygonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        edgePaint.setStyle(Paint.Style.STROKE);
        anchorPaint.setStyle(Paint.Style.FILL);
    }

    public List<PointF> getPolygon() {
        List<PointF> copy = new ArrayList<>();
        for (PointF point : polygon) copy.add(new PointF(point.x, point.y));
        return copy;
    }

    public void setPolygon(List<PointF> polygon) {
        this.polygon = new ArrayList<>();
        for (PointF point : polygon) this.polygon.add(new PointF(point.x, point.y));
        invalidate();
    }

    public void setLines(List<Line2D> horizontalLines, List<Line2D> verticalLines) {
        this.horizontalLines = horizontalLines;
        this.verticalLines = verticalLines;
        invalidate();
    }

    public int getEdgeColor() {
        return edgeColor;
    }

    public void setEdgeColor(int edgeColor) {
        this.edgeColor = edgeColor;
        invalidate();
    }

    public int getEdgeColorOnLine() {
        return edgeColorOnLine;
    }

    public void setEdgeColorOnLine(int edgeColorOnLine) {
        this.edgeColorOnLine = edgeColorOnLine;
        invalidate();
    }

    public int getEdgeWidth() {
        return edgeWidth;
    }

    public void setEdgeWidth(int edgeWidth) {
        this.edgeWidth = edgeWidth;
        invalidate();
    }

    public int getAnchorPointsColor() {
        return anchorPointsColor;
    }

    public void setAnchorPointsColor(int anchorPointsColor) {
        this.anchorPointsColor = anchorPointsColor;
        invalidate();
    }

    public void setPointsDraggable(boolean pointsDraggable) {
        this.pointsDraggable = pointsDraggable;
    }

    public void setEditPolygonAnimationEndListener(AnimationEndListener listener) {
        this.animationEndListener = listener;
    }

    public void setEditPolygonDragListener(DragListener listener) {
        this.dragListener = listener;
    }

    public void setEditPolygonDragStateListener(DragStateListener listener) {
        this.dragStateListener = listener;
    }

    /**
     * Turns the view to the given angle, then tells the animation-end listener.
     */
    public void setRotationAnimated(int degrees) {
        // withEndAction runs only if the animation ends normally, so a cancelled rotation never
        // calls the listener.
        animate().rotation(degrees).setDuration(ROTATION_DURATION_MS).withEndAction(() -> {
            if (animationEndListener != null) animationEndListener.onAnimationEnd();
        }).start();
    }

    public void rotateCounterClockwise() {
        // Snaps down to a multiple of 90 and subtracts 90: from 0 the target is -90, from -90 it
        // is -180, and from 45 partway through an animation it is -90.
        setRotationAnimated((int) (Math.floor(getRotation() / 90f) * 90) - 90);
    }

    private RectF imageBounds() {
        Drawable drawable = getDrawable();
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        // Without a drawable of known size, the whole view, padding included, is used as the image
        // area.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // The image matrix maps the rectangle inside the padded content area, so the padding
            // is added afterwards.
            getImageMatrix().mapRect(bounds);
            bounds.offset(getPaddingLeft(), getPaddingTop());
        }
        return bounds;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // super has already drawn the image; only the overlay is skipped.
        if (polygon.isEmpty()) return;
        RectF bounds = imageBounds();
        // Anchor circles are 8 dp, which is 24 px at density 3.
        float density = getResources().getDisplayMetrics().density;
        boolean onLines = !horizontalLines.isEmpty() || !verticalLines.isEmpty();
        edgePaint.setColor(onLines ? edgeColorOnLine : edgeColor);
        edgePaint.setStrokeWidth(edgeWidth);
        anchorPaint.setColor(anchorPointsColor);
        Path path = new Path();
        for (int i = 0; i < polygon.size(); i++) {
            float x = bounds.left + polygon.get(i).x * bounds.width();
            float y = bounds.top + polygon.get(i).y * bounds.height();
            // Corners are joined in list order, and path.close joins the last back to the first.
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        path.close();
        canvas.drawPath(path, edgePaint);
        for (PointF point : polygon) {
            canvas.drawCircle(bounds.left + point.x * bounds.width(), bounds.top + point.y * bounds.height(),
                    ANCHOR_RADIUS_DP * density, anchorPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With dragging off or no polygon, touches go to the normal image view handling.
        if (!pointsDraggable || polygon.isEmpty()) return super.onTouchEvent(event);
        RectF bounds = imageBounds();
        // A zero-sized image would make the divisions in ACTION_MOVE divide by zero.
        if (bounds.width() <= 0 || bounds.height() <= 0) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggedPoint = nearestPoint(event.getX(), event.getY(), bounds);
                // Returning false when no corner is close enough means the view gets no further
                // events of this gesture.
                return draggedPoint >= 0;
            case MotionEvent.ACTION_MOVE:
                if (draggedPoint < 0) return false;
                // Clamps to the image: a touch 20 px left of a 200 px wide image gives -0.1, which
                // is stored as 0.
                float x = Math.max(0f, Math.min(1f, (event.getX() - bounds.left) / bounds.width()));
                float y = Math.max(0f, Math.min(1f, (event.getY() - bounds.top) / bounds.height()));
                polygon.get(draggedPoint).set(x, y);
                invalidate();
                // PointF compares values, so the flag is true only when the polygon has exactly
                // the four image corners in the order top left, top right, bottom right, bottom
                // left.
                if (dragListener != null) dragListener.onDrag(polygon.equals(PolygonProvider.getFullPolygon()));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggedPoint < 0) return false;
                draggedPoint = -1;
                // Reached only for a drag that began on a corner, so taps elsewhere never fire it.
                if (dragStateListener != null) dragStateListener.onDragEnd();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Returns the index of the closest corner within 32 dp of the touch (64 px at density 2), or
     * -1.
     */
    private int nearestPoint(float touchX, float touchY, RectF bounds) {
        float radius = TOUCH_RADIUS_DP * getResources().getDisplayMetrics().density;
        int nearest = -1;
        // Starting the best distance at the radius limits the search to the touch radius; `<=`
        // lets a later corner win a tie, such as two corners on the same spot.
        double nearestDistance = radius;
        for (int i = 0; i < polygon.size(); i++) {
            double distance = Math.hypot(bounds.left + polygon.get(i).x * bounds.width() - touchX,
                    bounds.top + polygon.get(i).y * bounds.height() - touchY);
            if (distance <= nearestDistance) {
                nearest = i;
                nearestDistance = distance;
            }
        }
        return nearest;
    }
}
