/*
 * Gives square and circle annotations a hint aligned to their right edge and vertically centered,
 * using the shared aligned layout.
 */
package hinter;

import android.graphics.drawable.Drawable;

public class ShapeHinterDrawable extends AlignedHinterDrawable {

    public ShapeHinterDrawable(Drawable drawable, com.pspdfkit.annotations.Annotation annotation, HinterStyle style) {
        super(drawable, annotation, style, AlignedHinterDrawable.HorizontalAlignment.RIGHT, AlignedHinterDrawable.VerticalAlignment.CENTER);
    }
}
