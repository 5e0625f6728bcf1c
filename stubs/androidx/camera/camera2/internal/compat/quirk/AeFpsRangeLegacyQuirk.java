// Stand-in for CameraX 1.1 (not served here): camera2 compatibility internals; this device has no camera quirks. See README "Stand-ins".
package androidx.camera.camera2.internal.compat.quirk;

import android.util.Range;
import androidx.camera.core.impl.Quirk;

/** The auto-exposure frame-rate range to use on legacy cameras. */
public class AeFpsRangeLegacyQuirk implements Quirk {
    private final Range<Integer> range;

    public AeFpsRangeLegacyQuirk(Range<Integer> range) {
        this.range = range;
    }

    public Range<Integer> getRange() {
        return range;
    }
}
