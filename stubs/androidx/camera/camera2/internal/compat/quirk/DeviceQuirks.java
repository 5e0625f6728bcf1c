// Stand-in for CameraX 1.1 (not served here): camera2 compatibility internals; this device has no camera quirks. See README "Stand-ins".
package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

/** Quirks of the device; this device has none. */
public final class DeviceQuirks {
    private DeviceQuirks() {
    }

    public static <T extends Quirk> T get(Class<T> quirkClass) {
        return null;
    }
}
