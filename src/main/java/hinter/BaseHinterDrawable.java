package hinter;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.TransformationUtils;
import com.pspdfkit.ui.drawable.PdfDrawable;

/**
 * Hint icon drawn next to an annotation. It keeps an anchor in PDF coordinates (set by subclasses
 * from the annotation) and its place on screen, recomputed whenever the page matrix changes.
 */
public abstract class BaseHinterDrawable extends PdfDrawable {

    @Nullable
    protected final Drawable drawable;
    protected final Annotation annotation;
    protected final HinterStyle style;
    protected final int width;
    protected final int height;
    protected final int halfWidth;
    protected final int halfHeight;

    /** Anchor of the hint in PDF coordinates. */
    protected PointF pdfAnchor = new PointF();
    /** The anchor mapped to view coordinates. */
    protected final PointF screenAnchor = new PointF();
    protected final RectF pdfBounds = new RectF();
    protected final RectF screenBounds = new RectF();
    /** Where the icon is drawn, in view coordinates. */
    protected final Rect screenRect = new Rect();

    protected BaseHinterDrawable(@Nullable Drawable drawable, @NonNull Annotation annotation, @NonNull HinterStyle style) {
        this.drawable = drawable != null ? drawable.mutate() : null;
        this.annotation = annotation;
        this.style = style;
        this.width = style.width;
        this.height = style.height;
        this.halfWidth = style.width / 2;
        this.halfHeight = style.height / 2;
        if (this.drawable != null) {
            this.drawable.setTint(style.color);
        }
    }

    @Override
    public void updatePdfToViewTransformation(@NonNull Matrix matrix) {
        super.updatePdfToViewTransformation(matrix);
        updateMatrix(matrix);
    }

    /** Maps the anchor with the page matrix and centres the icon on it. */
    public void updateMatrix(final Matrix matrix) {
        TransformationUtils.convertPdfPointToViewPoint(pdfAnchor, screenAnchor, matrix);
        screenRect.set((int) (screenAnchor.x - halfWidth), (int) (screenAnchor.y - halfHeight),
                (int) (screenAnchor.x - halfWidth) + width, (int) (screenAnchor.y - halfHeight) + height);
    }

    /** Reads the annotation again and places the icon for the current page matrix. */
    protected void updateFromAnnotation() {
        updateMatrix(getPdfToPageTransformation());
        invalidateSelf();
    }

    /** Called when the provider drops this drawable. */
    public void release() {
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (!style.enabled || drawable == null) {
            return;
        }
        drawable.setBounds(screenRect);
        drawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
