/*
 * Records in the constructor whether the camera's quirk set contains
 * CameraNoResponseWhenEnablingFlashQuirk, and returns that flag unchanged from isAvailable.
 */
package camera;

import androidx.camera.core.impl.Quirks;

import androidx.camera.camera2.internal.compat.quirk.CameraNoResponseWhenEnablingFlashQuirk;

public class AvailabilityChecker {

    private final boolean available;

    public AvailabilityChecker(Quirks cameraQuirks) {
        available = cameraQuirks.contains(CameraNoResponseWhenEnablingFlashQuirk.class);
    }

    public boolean isAvailable() {
        return available;
    }
}
