package res;

import de.mycrafty.mycrafty.R;

/**
 * Dimension ids of the contour frame handler.
 */
public final class Dimens {
    public static final int smallSizeTolerance = R.dimen.gallero_small_size_tolerance;
    public static final int offCenterTolerance = R.dimen.gallero_off_center_tolerance;

    private Dimens() {
    }
}
