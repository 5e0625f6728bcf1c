/*
 * Draws a filled circle in the view's current colour and, while the view's own focused flag is
 * set, a stroked ring over it in the selector colour. The two paints are created once in the
 * constructor and recoloured on every draw. setCircleColor and setFocused request a redraw, and
 * the view always measures itself as a square.
 */
package io.ixvovel.mycrafty.utils.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ColorTagView extends View {
    private int circleColor = Color.RED;
    private int selectorColor = Color.BLACK;
    private Paint fillPaint;
    private Paint strokePaint;
    private boolean focused = false;
    
    public ColorTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }
    
    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(8);
        strokePaint.setColor(selectorColor);
    }
    
    public int getCircleColor() {
        return circleColor;
    }
    
    public int getSelectorColor() {
        return selectorColor;
    }
    
    @Override
    public boolean isFocused() {
        return focused;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        fillPaint.setColor(circleColor);
        // The circle is centred at (size, size), not at half of size; at density 2.0, size is 44
        // px, so the circle spans 22 to 66 px on both axes.
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, this.getResources().getDisplayMetrics());
        float radius = size / 2;
        canvas.drawCircle(size, size, radius, fillPaint);
        
        if (focused) {
            strokePaint.setColor(selectorColor);
            canvas.drawCircle(size,size, radius, strokePaint);
        }
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The smaller of the two spec sizes is taken whatever the spec modes are, so an
        // UNSPECIFIED spec of size 0 gives a 0 by 0 view.
        int maxSpec = Math.min(MeasureSpec.getSize(widthMeasureSpec),MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(maxSpec, maxSpec);
    }
    
    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }
    
    public void setFocused(boolean focused) {
        this.focused = focused;
        invalidate();
    }
    
    /**
     * No redraw is requested here, so the new colour shows at the next draw that has the focused
     * flag set.
     */
    public void setSelectorColor(int color) {
        this.selectorColor = color;
    }
}
