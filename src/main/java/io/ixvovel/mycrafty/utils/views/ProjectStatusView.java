/*
 * Draws a circular status badge: a ring of progress segments at the edge, a stroked ring with a
 * tinted fill inside it, and centred white text. Initial values come from the STATUS_VIEW styled
 * attributes and fall back to colour and dimension resources. Each setter stores its value and
 * requests a redraw. onDraw derives all geometry from the height and draws arc, ring and text in
 * that order, so later layers paint over earlier ones.
 */
package io.ixvovel.mycrafty.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import de.mycrafty.mycrafty.R;

import app.dialog.ThemeUtilsKt;

import resources.StyleableIds;

public class ProjectStatusView extends FrameLayout {
    
    private int enabledColor;
    private int disabledColor;
    private int statusColor;
    private int maxProgress;
    private int progress;
    private float arcWidth;
    private float borderWidth;
    private float radius;
    Rect textBounds;
    RectF arcBounds;
    private String text;
    Paint ringPaint;
    Paint fillPaint;
    Paint arcPaint;
    Paint textPaint;
    
    public ProjectStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, and this call enables it.
        setWillNotDraw(false);
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.STATUS_VIEW, 0, 0);
        try {
            // Attributes are read by position, so these indices must stay in step with the order
            // of StyleableIds.STATUS_VIEW.
            enabledColor = styledAttributes.getColor(2, ContextCompat.getColor(context, R.color.color_status_enabled));
            disabledColor = styledAttributes.getColor(1, ContextCompat.getColor(context, R.color.color_status_disabled));
            statusColor = styledAttributes.getColor(0, ContextCompat.getColor(context, R.color.color_primary));
            arcWidth = styledAttributes.getDimension(7, context.getResources().getDimension(R.dimen.width_status_arc));
            borderWidth = styledAttributes.getDimension(5, context.getResources().getDimension(R.dimen.width_status_border));
            // With the -1 defaults, the guard in drawArc fails and no segments are drawn until
            // both values are set.
            progress = styledAttributes.getInteger(4, -1);
            maxProgress = styledAttributes.getInteger(3, -1);
            text = styledAttributes.getString(6);
            if (text == null) {
                text = "";
            }
            initPaints();
        } finally {
            // Recycling in finally releases the TypedArray even if a lookup throws.
            styledAttributes.recycle();
        }
    }
    
    private void drawArc(Canvas canvas) {
        arcPaint.setStrokeWidth(arcWidth);
        float sweep;
        // With maxProgress 4, sweep is 90 degrees; each segment starts 3 degrees into its slot and
        // spans sweep minus 6, leaving 6-degree gaps, and the -90 shift moves the start from 3
        // o'clock to 12 o'clock. A maxProgress of 0 or less draws nothing, because the guard below
        // cannot pass.
        sweep = 360f / (float) maxProgress;
        if (progress >= 0 && progress < maxProgress) {
            float angle;
            for (int n = 0; n < maxProgress; n++) {
                angle = n * sweep + 3;
                // progress counts from 0 and is inclusive: with maxProgress 4 and progress 2,
                // segments 0 to 2 are enabled and segment 3 is disabled. A progress equal to
                // maxProgress fails the guard and draws no arc.
                arcPaint.setColor(n <= progress ? enabledColor : disabledColor);
                canvas.drawArc(arcBounds, angle - 90, sweep - 6, false, arcPaint);
            }
        }
    }
    
    private void drawText(Canvas canvas) {
        textPaint.setTextSize(radius - arcWidth);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // exactCenterY is negative for text above the baseline, so subtracting it moves the
        // baseline down until the glyphs are centred vertically on radius.
        canvas.drawText(text, radius, radius - textBounds.exactCenterY(), textPaint);
    }
    
    private void drawRing(Canvas canvas) {
        // The ring sits inside the arc band and the border gap.
        float r = radius - arcWidth - borderWidth;
        ringPaint.setColor(statusColor);
        ringPaint.setStrokeWidth(arcWidth / 2f);
        canvas.drawCircle(radius, radius, r, ringPaint);
        
        fillPaint.setColor(statusColor);
        // The alpha is set after setColor because setColor replaces the alpha with the colour's
        // own; 64 gives roughly a quarter-opacity tint in light mode.
        fillPaint.setAlpha(ThemeUtilsKt.isViewDarkMode(this) ? 255 : 64);
        canvas.drawCircle(radius, radius, radius - (arcWidth / 2f) - borderWidth, fillPaint);
    }
    
    private void initPaints() {
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        
        textBounds = new Rect();
        
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.font_helvetica_bold));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }
    
    /**
     * bgColor is used as a colour int directly, not as a resource id.
     */
    public void setStatus(String text, int bgColor, int maxProgress, int progress) {
        this.maxProgress = maxProgress;
        this.progress = progress;
        this.text = text;
        this.statusColor = bgColor;
        invalidate();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rSize = getHeight();
        // Geometry is computed from the height and cached; radius and arcBounds are rebuilt when the
        // height or arcWidth changes. Both centre coordinates use height / 2,
        // which assumes a square view.
        if (arcBounds == null || radius != rSize / 2f || arcBounds.left != arcWidth / 2f) {
            radius = rSize / 2f;
            // Insetting by half the stroke width keeps the whole arc stroke inside the view.
            arcBounds = new RectF(arcWidth / 2f, arcWidth / 2f, rSize - arcWidth / 2f, rSize - arcWidth / 2f);
        }
        drawArc(canvas);
        drawRing(canvas);
        drawText(canvas);
    }
    
    public void setStatusBackground(int statusColor) {
        this.statusColor = statusColor;
        invalidate();
    }
    
    public void setStatusDisabledColor(int disabledColor) {
        this.disabledColor = disabledColor;
        invalidate();
    }
    
    public void setStatusEnabledColor(int enabledColor) {
        this.enabledColor = enabledColor;
        invalidate();
    }
    
    public void setStatusMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }
    
    public void setStatusProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
    
    public void setStatusSpace(float spacing) {
        // borderWidth is read directly while drawing, so the next redraw picks it up without
        // rebuilding the cached geometry.
        this.borderWidth = spacing;
        invalidate();
        requestLayout();
    }
    
    public void setStatusText(String statusText) {
        this.text = statusText;
        invalidate();
    }
    
    public void setStatusWidth(float width) {
        // A new width moves arcBounds.left away from arcWidth / 2, so onDraw rebuilds the cached
        // bounds.
        this.arcWidth = width;
        invalidate();
        requestLayout();
    }
    
}
