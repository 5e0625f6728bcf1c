package res;

import de.mycrafty.mycrafty.R;

/**
 * Default animation duration of annotation hints.
 */
public final class IntegerIds {
    public static final int defaultAnimationDuration = R.integer.pspdf__annotation_hinter_animation_duration;

    private IntegerIds() {
    }
}
