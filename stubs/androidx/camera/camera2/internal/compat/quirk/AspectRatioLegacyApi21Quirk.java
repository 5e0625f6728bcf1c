// Stand-in for CameraX 1.1 (not served here): camera2 compatibility internals; this device has no camera quirks. See README "Stand-ins".
package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

/** The target aspect ratio to use instead of the requested one. */
public class AspectRatioLegacyApi21Quirk implements Quirk {
    private final int correctedAspectRatio;

    public AspectRatioLegacyApi21Quirk(int correctedAspectRatio) {
        this.correctedAspectRatio = correctedAspectRatio;
    }

    public int getCorrectedAspectRatio() {
        return correctedAspectRatio;
    }
}
