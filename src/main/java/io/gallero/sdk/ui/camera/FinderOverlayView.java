/*
 * Computes a finder rectangle from the view size, the fixed sizes, the aspect ratios and the
 * offset, writes it into the padding, and paints a translucent frame around it. Every setter that
 * changes the geometry calls updateFinder, and so do size changes and camera parameter calls.
 * Colour and stroke setters only redraw. Geometry set before the first layout is just stored,
 * because updateFinder waits for a non-zero size.
 */
package io.gallero.sdk.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import camera2.CameraConfigurator;
import camera2.PreviewMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Dims the camera preview outside a finder rectangle and outlines the finder. The finder is laid
 * out across the view with the first required aspect ratio (or a fixed size), centred and moved by
 * the vertical offset; the view's padding is kept equal to the finder's margins, so the camera view
 * can read the finder as this view's drawing rect minus its padding.
 */
public class FinderOverlayView extends View implements CameraConfigurator {
    /**
     * Margin in dp on each side when no fixed size sets the finder's extent. updateFinder scales
     * it by the screen density.
     */
    private static final int DEFAULT_MARGIN_DP = 24;

    private final Paint overlayPaint = new Paint();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect finderRect = new Rect();
    private List<FinderAspectRatio> requiredAspectRatios = new ArrayList<>();
    private int strokeColor = Color.WHITE;
    /**
     * ARGB colour: black with alpha 0x99, about 60 percent opaque.
     */
    private int overlayColor = 0x99000000;
    private int strokeWidth = 4;
    private int fixedFinderWidth = 0;
    private int fixedFinderHeight = 0;
    private int verticalOffset = 0;
    private float zoomLevel = 1f;

    public FinderOverlayView(Context context) {
        this(context, null);
    }

    public FinderOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void setRequiredAspectRatios(List<FinderAspectRatio> requiredAspectRatios) {
        // The list is copied, so later changes to the caller's list do not move the finder.
        this.requiredAspectRatios = new ArrayList<>(requiredAspectRatios);
        updateFinder();
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    public int getOverlayColor() {
        return overlayColor;
    }

    public void setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
        invalidate();
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setFixedFinderWidth(int fixedFinderWidth) {
        this.fixedFinderWidth = fixedFinderWidth;
        updateFinder();
    }

    public void setFixedFinderHeight(int fixedFinderHeight) {
        this.fixedFinderHeight = fixedFinderHeight;
        updateFinder();
    }

    public void setVerticalOffset(int verticalOffset) {
        this.verticalOffset = verticalOffset;
        updateFinder();
    }

    public float getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(float zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    @Override
    public void setCameraParameters(int previewWidth, int previewHeight, PreviewMode cameraPreviewMode) {
        // The preview size and mode are ignored. The call only recomputes the finder from this
        // view's own size.
        updateFinder();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateFinder();
    }

    private void updateFinder() {
        int width = getWidth();
        int height = getHeight();
        // Before layout there is no size to fit. onSizeChanged calls back here once the view has
        // been measured.
        if (width == 0 || height == 0) return;
        int margin = (int) (DEFAULT_MARGIN_DP * getResources().getDisplayMetrics().density);
        // Example: a 1080 x 1920 view at density 3 gives a 72 px margin and, with no fixed width,
        // a finder width of 1080 - 144 = 936 px.
        int finderWidth = fixedFinderWidth > 0 ? Math.min(fixedFinderWidth, width) : width - 2 * margin;
        int finderHeight;
        if (fixedFinderHeight > 0) {
            finderHeight = Math.min(fixedFinderHeight, height);
        } else if (!requiredAspectRatios.isEmpty()) {
            FinderAspectRatio ratio = requiredAspectRatios.get(0);
            // A 1:1 ratio turns the 936 px width into a 936 px height. A ratio width of zero gives
            // Infinity, which the int cast turns into Integer.MAX_VALUE, and the clamp below then
            // cuts it to the view height.
            finderHeight = (int) (finderWidth * ratio.getHeight() / ratio.getWidth());
        } else {
            finderHeight = height - 2 * margin;
        }
        finderHeight = Math.max(0, Math.min(finderHeight, height));
        int left = (width - finderWidth) / 2;
        // The finder is centred vertically, shifted by verticalOffset, then clamped so it stays
        // inside the view. With 1920 px and a 936 px finder, top is 492 at offset 0, and an offset
        // of 1000 is held at 984 so the bottom meets the view edge.
        int top = Math.max(0, Math.min(height - finderHeight, (height - finderHeight) / 2 + verticalOffset));
        finderRect.set(left, top, left + finderWidth, top + finderHeight);
        // setPadding requests a new layout, so the padding is only reset when one side differs.
        // This keeps repeated calls from causing layout passes.
        if (getPaddingLeft() != left || getPaddingTop() != top
                || getPaddingRight() != width - finderRect.right || getPaddingBottom() != height - finderRect.bottom) {
            setPadding(left, top, width - finderRect.right, height - finderRect.bottom);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        overlayPaint.setColor(overlayColor);
        // The top and bottom bands span the full width and the side strips cover only the finder's
        // height. The four rects never overlap, so the translucent colour darkens evenly.
        canvas.drawRect(0, 0, getWidth(), finderRect.top, overlayPaint);
        canvas.drawRect(0, finderRect.bottom, getWidth(), getHeight(), overlayPaint);
        canvas.drawRect(0, finderRect.top, finderRect.left, finderRect.bottom, overlayPaint);
        canvas.drawRect(finderRect.right, finderRect.top, getWidth(), finderRect.bottom, overlayPaint);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        // The stroke is centred on the finder edge, so half its width falls inside the finder.
        canvas.drawRect(finderRect, strokePaint);
    }
}
