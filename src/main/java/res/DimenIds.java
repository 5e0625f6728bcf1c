/*
 * Aliases three generated dimension ids under short names; each holds an id to resolve at runtime,
 * not a size.
 */
package res;

import de.mycrafty.mycrafty.R;

/**
 * Default size and offset of annotation hints.
 */
public final class DimenIds {
    public static final int defaultWidth = R.dimen.pspdf__annotation_hinter_width;
    public static final int defaultHeight = R.dimen.pspdf__annotation_hinter_height;
    public static final int defaultOffset = R.dimen.pspdf__annotation_hinter_offset;

    private DimenIds() {
    }
}
