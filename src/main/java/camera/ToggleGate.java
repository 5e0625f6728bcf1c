/*
 * Combines a fixed quirk check with a mutable switch. isActive is true only when
 * ImageCaptureFlashNotFireQuirk is present, enable was the last toggle call, and lensFacing is 0.
 */
package camera;

import androidx.camera.core.impl.Quirks;

public class ToggleGate {

    private final boolean supported;
    /**
     * Starts false, so isActive stays false until enable is called.
     */
    private boolean enabled = false;

    public ToggleGate(Quirks cameraQuirks) {
        supported = cameraQuirks.get(androidx.camera.camera2.internal.compat.quirk.ImageCaptureFlashNotFireQuirk.class) != null;
    }

    public void disable() {
        enabled = false;
    }

    public void enable() {
        enabled = true;
    }

    public boolean isActive(int lensFacing) {
        return supported && enabled && lensFacing == 0;
    }
}
