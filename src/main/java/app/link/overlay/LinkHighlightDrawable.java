/*
 * Draws a highlight over one PDF link annotation as a rounded rectangle, filled and outlined with
 * DARKEN-blended paints. updatePdfToViewTransformation maps the annotation's bounding box, padded
 * by the style's padding, into view coordinates and derives the corner radius from the mapped
 * height; draw then paints that rectangle. The first draw starts a one-time animation in which the
 * box swells outward and back, then both paints fade to transparent. applyStyle supplies the
 * colors, padding, pulse width and radius limits, and resets the starting alpha.
 */
package app.link.overlay;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.internal.Preconditions;
import com.pspdfkit.internal.LinkAnnotationHighlightStyle;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.ui.drawable.PdfDrawable;

class LinkHighlightDrawable extends PdfDrawable {
    /**
     * Shared by every instance so that draw allocates nothing; its contents are overwritten at the
     * start of each draw.
     */
    private static final RectF TEMP_RECT = new RectF();
    private float cornerRadius;
    /**
     * Fraction of the view-space box height used as the corner radius before clamping between
     * minCornerRadius and maxCornerRadius.
     */
    private float cornerRadiusScale;
    private int maxCornerRadius;
    private int minCornerRadius;
    private final LinkAnnotation linkAnnotation;
    /**
     * The padded annotation box in view coordinates; it stays all zero until
     * updatePdfToViewTransformation first runs.
     */
    private final RectF bounds = new RectF();
    /**
     * True until the first draw, so the pulse and fade start once per instance.
     */
    private boolean pendingPulse = true;
    /**
     * Current outward growth on every side, driven by the pulse animator; it is zero when no pulse
     * is running.
     */
    private float pulseInset = 0.0f;
    /**
     * Each instance has its own paints, so a replaced highlight's running fade leaves the new one
     * alone.
     */
    private final Paint fillPaint = new Paint();
    private final Paint strokePaint = new Paint();
    /**
     * Peak pulse growth, taken from the style's pulseWidth rather than its stroke width.
     */
    private int borderWidth = 0;
    /**
     * Style padding added around the annotation box before mapping, so it is in PDF units.
     */
    private int borderInset;

    {
        // DARKEN keeps whichever is darker, the highlight or the page beneath, so dark content
        // such as text stays visible through the box.
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DARKEN);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setXfermode(porterDuffXfermode);
        fillPaint.setAlpha(120);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setXfermode(porterDuffXfermode);
        strokePaint.setAlpha(120);
    }

    LinkHighlightDrawable(LinkAnnotation linkAnnotation) {
        Preconditions.checkNotNull(linkAnnotation, "linkAnnotation");
        this.linkAnnotation = linkAnnotation;
    }

    /**
     * Writes the animated alpha to both paints so the fill and stroke fade together.
     */
    private void applyAlphaAnimation(ValueAnimator valueAnimator) {
        int alpha = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        strokePaint.setAlpha(alpha);
        fillPaint.setAlpha(alpha);
        invalidateSelf();
    }

    private void applyInsetAnimation(ValueAnimator valueAnimator) {
        this.pulseInset = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        invalidateSelf();
    }

    private void startPulseAnimation() {
        // Grows the box from 0 to borderWidth over 150 ms; the reverse repeat mode with one repeat
        // brings it back, 300 ms in all.
        ValueAnimator valueAnimatorOfFloat = ObjectAnimator.ofFloat(new float[]{0.0f, this.borderWidth});
        valueAnimatorOfFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                LinkHighlightDrawable.this.applyInsetAnimation(valueAnimator);
            }
        });
        valueAnimatorOfFloat.setDuration(150L);
        valueAnimatorOfFloat.setInterpolator(new DecelerateInterpolator());
        valueAnimatorOfFloat.setRepeatMode(2);
        valueAnimatorOfFloat.setRepeatCount(1);
        // The fade starts from the fill alpha read at this moment, normally 120 from applyStyle,
        // and runs to 0 over 1500 ms.
        ValueAnimator valueAnimatorOfInt = ObjectAnimator.ofInt(new int[]{fillPaint.getAlpha(), 0});
        valueAnimatorOfInt.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                LinkHighlightDrawable.this.applyAlphaAnimation(valueAnimator);
            }
        });
        valueAnimatorOfInt.setDuration(1500L);
        valueAnimatorOfInt.setInterpolator(new AccelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        // The fade waits for the pulse to finish, so the highlight becomes invisible about 1.8 s
        // after its first draw but is still drawn.
        animatorSet.playSequentially(valueAnimatorOfFloat, valueAnimatorOfInt);
        animatorSet.start();
        invalidateSelf();
    }

    @Override
    public void updatePdfToViewTransformation(Matrix matrix) {
        Preconditions.checkNotNull(matrix, "matrix");
        super.updatePdfToViewTransformation(matrix);
        this.cornerRadius = this.minCornerRadius;
        RectF rectF = new RectF();
        rectF.set(this.linkAnnotation.getBoundingBox());
        int i = this.borderInset;
        // A negative dx widens each side by borderInset. The positive dy adds it to top and
        // subtracts it from bottom, which grows the box when top lies above bottom, as in PDF page
        // space. Example: left 10, right 50 and inset 4 give 6 and 54.
        rectF.inset(-i, i);
        this.bounds.set(rectF);
        matrix.mapRect(this.bounds);
        // Computed after mapRect so the radius follows the on-screen height and lands between the
        // two limits. Example: height 40, scale 0.25 and limits 4 to 8 give max(4, min(10, 8)) =
        // 8.
        this.cornerRadius = Math.max(this.cornerRadius, Math.max(this.minCornerRadius, Math.min(this.bounds.height() * this.cornerRadiusScale, this.maxCornerRadius)));
        RectF rectF2 = this.bounds;
        // Left and top are truncated and right and bottom rounded up, so for non-negative
        // coordinates the integer bounds cover the whole float box.
        getBounds().set((int) rectF2.left, (int) rectF2.top, (int) Math.ceil(rectF2.right), (int) Math.ceil(this.bounds.bottom));
    }

    LinkAnnotation getLinkAnnotation() {
        return this.linkAnnotation;
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.pendingPulse) {
            this.pendingPulse = false;
            startPulseAnimation();
        }
        RectF rectF = TEMP_RECT;
        rectF.set(this.bounds);
        float f = this.pulseInset;
        if (f != 0.0f) {
            // Grows every side by the pulse amount: a 100 by 40 box with inset 3 is drawn at 106
            // by 46.
            rectF.inset(-f, -f);
        }
        float f2 = this.cornerRadius;
        canvas.drawRoundRect(rectF, f2, f2, fillPaint);
        float f3 = this.cornerRadius;
        canvas.drawRoundRect(rectF, f3, f3, strokePaint);
    }

    void applyStyle(LinkAnnotationHighlightStyle style) {
        // setColor also replaces each paint's alpha with the color's own alpha, which is why the
        // alpha is set again afterwards.
        fillPaint.setColor(style.fillColor);
        strokePaint.setColor(style.borderColor);
        strokePaint.setStrokeWidth(style.borderWidth);
        this.borderInset = style.padding;
        this.borderWidth = style.pulseWidth;
        this.cornerRadiusScale = style.cornerRadiusScale;
        this.minCornerRadius = style.minCornerRadius;
        this.maxCornerRadius = style.maxCornerRadius;
        // Sets the starting alpha of 120 that the fade runs down from.
        strokePaint.setAlpha(120);
        fillPaint.setAlpha(120);
        Modules.getThreading().runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                LinkHighlightDrawable.this.invalidateSelf();
            }
        });
    }

    // PixelFormat.TRANSLUCENT
    @Override
    public int getOpacity() {
        return -3;
    }

    /**
     * Ignored; opacity comes only from the paints' alpha and its animation.
     */
    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }
}
