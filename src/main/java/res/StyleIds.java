/*
 * Aliases one generated style id under a shorter name.
 */
package res;

import de.mycrafty.mycrafty.R;

/**
 * Default annotation hint style.
 */
public final class StyleIds {
    public static final int defaultStyle = R.style.PSPDFKit_AnnotationHinter;

    private StyleIds() {
    }
}
