package res;

import de.mycrafty.mycrafty.R;

/**
 * Theme attribute holding the annotation hint style.
 */
public final class AttrIds {
    public static final int defaultAttr = R.attr.pspdf__annotationHinterStyle;

    private AttrIds() {
    }
}
