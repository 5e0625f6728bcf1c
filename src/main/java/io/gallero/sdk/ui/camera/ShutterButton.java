/*
 * Draws a round shutter control: a stroked outer ring and a filled inner disc, both centred in the
 * view. The auto flag picks one of two colour pairs. showAutoButton, showManualButton and every
 * colour setter change a field and then call invalidate, so onDraw repaints with the new values.
 * The constructor makes the view clickable, and clicks go to whatever listener is set on it.
 */
package io.gallero.sdk.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round shutter button: an outer ring and an inner disc, coloured for automatic or manual
 * snapping.
 */
public class ShutterButton extends View {
    /**
     * One Paint is shared by both circles, so onDraw must set the style and colour again before
     * each drawCircle.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * False at start, so the manual colours show until showAutoButton is called.
     */
    private boolean auto = false;
    private int shutterButtonAutoOuterColor = Color.WHITE;
    private int shutterButtonAutoInnerColor = 0xFF1E88E5;
    private int shutterButtonManualOuterColor = Color.WHITE;
    private int shutterButtonManualInnerColor = Color.WHITE;

    public ShutterButton(Context context) {
        this(context, null);
    }

    public ShutterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void showAutoButton() {
        auto = true;
        invalidate();
    }

    public void showManualButton() {
        auto = false;
        invalidate();
    }

    public int getShutterButtonAutoOuterColor() {
        return shutterButtonAutoOuterColor;
    }

    public void setShutterButtonAutoOuterColor(int color) {
        shutterButtonAutoOuterColor = color;
        invalidate();
    }

    public int getShutterButtonAutoInnerColor() {
        return shutterButtonAutoInnerColor;
    }

    public void setShutterButtonAutoInnerColor(int color) {
        shutterButtonAutoInnerColor = color;
        invalidate();
    }

    public int getShutterButtonManualOuterColor() {
        return shutterButtonManualOuterColor;
    }

    public void setShutterButtonManualOuterColor(int color) {
        shutterButtonManualOuterColor = color;
        invalidate();
    }

    public int getShutterButtonManualInnerColor() {
        return shutterButtonManualInnerColor;
    }

    public void setShutterButtonManualInnerColor(int color) {
        shutterButtonManualInnerColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is 72 dp in pixels, for example 216 px at density 3.0; resolveSize
        // lets an exact or tighter parent spec override it.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius comes from the shorter side, so a non-square view still fits both circles.
        // For example, 200 by 160 gives radius 80 and centre (100, 80).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius * 0.12f);
        paint.setColor(auto ? shutterButtonAutoOuterColor : shutterButtonManualOuterColor);
        // The stroke is 12% of the radius and is centred at 0.92 of it, so the ring spans 0.86 to
        // 0.98 of the radius and stays inside the bounds.
        canvas.drawCircle(cx, cy, radius * 0.92f, paint);
        paint.setStyle(Paint.Style.FILL);
        // A disabled button gets a gray disc in both modes while the ring keeps its mode colour;
        // the disc radius of 0.72 leaves a gap inside the ring's inner edge.
        paint.setColor(isEnabled() ? (auto ? shutterButtonAutoInnerColor : shutterButtonManualInnerColor) : Color.GRAY);
        canvas.drawCircle(cx, cy, radius * 0.72f, paint);
    }
}
