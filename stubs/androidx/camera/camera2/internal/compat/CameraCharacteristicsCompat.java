// Stand-in for CameraX 1.1 (not served here): camera2 compatibility internals; this device has no camera quirks. See README "Stand-ins".
package androidx.camera.camera2.internal.compat;

import android.hardware.camera2.CameraCharacteristics;

/** Camera characteristics of one camera. */
public class CameraCharacteristicsCompat {
    private final CameraCharacteristics characteristics;

    public CameraCharacteristicsCompat(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics == null ? null : characteristics.get(key);
    }
}
