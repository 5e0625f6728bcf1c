// Stand-in for CameraX 1.1 (not served here): camera2 compatibility internals; this device has no camera quirks. See README "Stand-ins".
package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.impl.Quirks;
import java.util.Collections;

/** Quirks of one camera; the cameras of this device have none. */
public final class CameraQuirks {
    private CameraQuirks() {
    }

    public static Quirks get(String cameraId, CameraCharacteristicsCompat characteristics) {
        return new Quirks(Collections.emptyList());
    }
}
