// Stand-in for CameraX 1.1 (not served here): camera2 compatibility internals; this device has no camera quirks. See README "Stand-ins".
package androidx.camera.camera2.internal.compat.quirk;

import android.util.Size;
import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.SurfaceConfig;

/** The resolution known to give uncropped output for a surface kind. */
public class ExtraCroppingQuirk implements Quirk {
    public Size getVerifiedResolution(SurfaceConfig.ConfigType configType) {
        return null;
    }
}
