/*
 * Positions a hint icon at the vertical middle of an annotation's right edge, shifted right by the
 * style offset on screen. The anchor is kept in PDF coordinates and recomputed from the bounding
 * box when the drawable is built and when a property changes. updateMatrix turns it into the
 * view-space rectangle. The property listener registered in the constructor stays attached until
 * release is called.
 */
package hinter;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.pspdfkit.internal.OnAnnotationPropertyChangeListener;
import com.pspdfkit.internal.TransformationUtils;

public class CommentHinterDrawable extends BaseHinterDrawable implements OnAnnotationPropertyChangeListener {

    private final int offset;

    public CommentHinterDrawable(Drawable drawable, com.pspdfkit.annotations.Annotation annotation, HinterStyle style) {
        super(drawable, annotation, style);
        offset = style.offset;
        annotation.getInternal().addOnAnnotationPropertyChangeListener(this);
        updateFromAnnotation();
    }

    @Override
    public void updateMatrix(final Matrix matrix) {
        super.updateMatrix(matrix);
        // The conversion uses the matrix passed in and runs before the offset is added, so the
        // offset is applied in view pixels.
        TransformationUtils.convertPdfPointToViewPoint(pdfAnchor, screenAnchor, matrix);

        screenAnchor.x += offset;

        // The rectangle is centered on the shifted anchor. For example, anchor (100, 50) with half
        // sizes 8 and 8 gives left 92, top 42, right 108 and bottom 58, which is then rounded into
        // screenRect.
        screenBounds.top = screenAnchor.y - halfHeight;
        screenBounds.bottom = screenAnchor.y + halfHeight;
        screenBounds.left = screenAnchor.x - halfWidth;
        screenBounds.right = screenAnchor.x + halfWidth;
        screenBounds.round(screenRect);
    }

    @Override
    public void release() {
        super.release();
        annotation.getInternal().removeOnAnnotationPropertyChangeListener(this);
    }

    @Override
    protected void updateFromAnnotation() {
        annotation.getBoundingBox(pdfBounds);
        float x = pdfBounds.right;
        // This is the midpoint between top and bottom: top 700 and bottom 600 give 650.
        float y = pdfBounds.top - (pdfBounds.top - pdfBounds.bottom) * 0.5f;
        pdfAnchor.set(x, y);
        // The base update runs last, once pdfAnchor already holds the new value.
        super.updateFromAnnotation();
    }

    @Override
    public void onAnnotationPropertyChange(com.pspdfkit.annotations.Annotation annotation, int i, @Nullable Object o, @Nullable Object o1) {
        // Recompute the anchor point when this property changes.
        if (i == 9) {
            updateFromAnnotation();
        }
    }
}
