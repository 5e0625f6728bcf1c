/*
 * Places a hint icon at one of nine points of an annotation's bounding box, chosen by a horizontal
 * and a vertical alignment. updateFromAnnotation works out the anchor in PDF coordinates, and the
 * base class maps it to the screen. updateMatrix then shifts the screen rectangle sideways for
 * left and right anchors.
 */
package hinter;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;

/**
 * Hint anchored at a point of the annotation's bounding box chosen by the two alignments. A left
 * or right anchor moves the icon outwards by the style's offset.
 */
public abstract class AlignedHinterDrawable extends BaseHinterDrawable {

    public enum HorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    public enum VerticalAlignment {
        TOP, CENTER, BOTTOM
    }

    private final HorizontalAlignment horizontalAlignment;
    private final VerticalAlignment verticalAlignment;

    protected AlignedHinterDrawable(@Nullable Drawable drawable, @NonNull Annotation annotation, @NonNull HinterStyle style,
                                    @NonNull HorizontalAlignment horizontalAlignment, @NonNull VerticalAlignment verticalAlignment) {
        super(drawable, annotation, style);
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
        // This call comes after the alignment fields are set, because updateFromAnnotation reads
        // them.
        updateFromAnnotation();
    }

    @Override
    public void updateMatrix(final Matrix matrix) {
        super.updateMatrix(matrix);
        // With a style offset of 8, RIGHT puts the icon 8 px right of the centred position, LEFT
        // puts it 8 px left, and CENTER leaves it. The shift is applied after the base class has
        // centred the rectangle.
        int shift = horizontalAlignment == HorizontalAlignment.RIGHT ? style.offset
                : horizontalAlignment == HorizontalAlignment.LEFT ? -style.offset : 0;
        screenRect.offset(shift, 0);
    }

    @Override
    protected void updateFromAnnotation() {
        annotation.getBoundingBox(pdfBounds);
        // PDF rectangles have top above bottom, so the vertical centre is halfway between them.
        float x;
        switch (horizontalAlignment) {
            case LEFT:
                x = pdfBounds.left;
                break;
            case RIGHT:
                x = pdfBounds.right;
                break;
            default:
                x = (pdfBounds.left + pdfBounds.right) / 2f;
                break;
        }
        float y;
        switch (verticalAlignment) {
            case TOP:
                y = pdfBounds.top;
                break;
            case BOTTOM:
                y = pdfBounds.bottom;
                break;
            default:
                y = (pdfBounds.top + pdfBounds.bottom) / 2f;
                break;
        }
        pdfAnchor.set(x, y);
        // The base call must follow pdfAnchor.set, since it maps that anchor to the screen and
        // invalidates.
        super.updateFromAnnotation();
    }
}
