/*
 * Gives stamp annotations a hint aligned to their right edge and vertically centered, using the
 * shared aligned layout.
 */
package hinter;

import android.graphics.drawable.Drawable;

public class StampHinterDrawable extends AlignedHinterDrawable {

    public StampHinterDrawable(Drawable drawable, com.pspdfkit.annotations.Annotation annotation, HinterStyle style) {
        super(drawable, annotation, style, AlignedHinterDrawable.HorizontalAlignment.RIGHT, AlignedHinterDrawable.VerticalAlignment.CENTER);
    }
}
