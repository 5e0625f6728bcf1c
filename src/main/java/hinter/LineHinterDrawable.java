/*
 * Supplies the hint drawable that the provider builds for line annotations; it adds nothing except
 * the alignment pair passed to AlignedHinterDrawable.
 */
package hinter;

import android.graphics.drawable.Drawable;

public class LineHinterDrawable extends AlignedHinterDrawable {

    public LineHinterDrawable(Drawable drawable, com.pspdfkit.annotations.Annotation annotation, HinterStyle style) {
        // Line hints are centered on both axes.
        super(drawable, annotation, style, AlignedHinterDrawable.HorizontalAlignment.CENTER, AlignedHinterDrawable.VerticalAlignment.CENTER);
    }
}
