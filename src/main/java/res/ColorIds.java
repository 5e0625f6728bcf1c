package res;

import de.mycrafty.mycrafty.R;

/**
 * Default colour of annotation hints.
 */
public final class ColorIds {
    public static final int defaultColor = R.color.pspdf__annotation_hinter_color;

    private ColorIds() {
    }
}
