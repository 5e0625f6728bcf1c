// Stand-in for CameraX 1.1 (not served here): camera2 compatibility internals; this device has no camera quirks. See README "Stand-ins".
package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.SurfaceCombination;
import java.util.ArrayList;
import java.util.List;

/** Stream combinations a camera supports beyond its hardware level. */
public class ExtraSupportedSurfaceCombinationsQuirk implements Quirk {
    public List<SurfaceCombination> getExtraSupportedSurfaceCombinations(String cameraId, int hardwareLevel) {
        return new ArrayList<>();
    }
}
