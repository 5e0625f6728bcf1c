/*
 * Writes CONTROL_ENABLE_ZSL into a Camera2 config builder, choosing the value from the lens-facing
 * code. The write is gated on a device quirk that is looked up again on every call.
 */
package camera;

import android.hardware.camera2.CaptureRequest;

public class ZslController {

    /**
     * Only lens facing 0 or 1 changes the builder. Any other value, or no androidx.camera.camera2.internal.compat.quirk.ZslDisablerQuirk, leaves it as is.
     */
    public void applyZsl(int lensFacing, androidx.camera.camera2.impl.Camera2ImplConfig.Builder builder) {
        androidx.camera.camera2.internal.compat.quirk.ZslDisablerQuirk zslDisablerQuirk = androidx.camera.camera2.internal.compat.quirk.DeviceQuirks.get(androidx.camera.camera2.internal.compat.quirk.ZslDisablerQuirk.class);
        if (zslDisablerQuirk == null) {
            return;
        }
        // Facing 0 sets ZSL on and facing 1 sets it off. With no default branch, any other value
        // writes nothing.
        switch (lensFacing) {
            case 0:
                builder.setCaptureRequestOption(CaptureRequest.CONTROL_ENABLE_ZSL, true);
                break;
            case 1:
                builder.setCaptureRequestOption(CaptureRequest.CONTROL_ENABLE_ZSL, false);
                break;
        }
    }
}
