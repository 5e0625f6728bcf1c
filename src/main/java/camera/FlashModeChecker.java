package camera;

import android.hardware.camera2.CaptureRequest;

import java.util.List;

import androidx.camera.camera2.internal.compat.quirk.ImageCaptureWithFlashUnderexposureQuirk;

public class FlashModeChecker {

    private final boolean flashSupported;

    public FlashModeChecker() {
        flashSupported = androidx.camera.camera2.internal.compat.quirk.DeviceQuirks.get(ImageCaptureWithFlashUnderexposureQuirk.class) != null;
    }

    /**
     * Both the PreviewPixelHDRnetQuirk lookup at construction and flashModeBrightness must hold. An empty request list
     * yields false.
     */
    public boolean hasFlashAeMode(List<CaptureRequest> captureRequests, boolean flashModeBrightness) {
        if (!flashSupported || !flashModeBrightness) {
            return false;
        }
        // Only the auto-flash and always-flash AE modes count.
        for (CaptureRequest captureRequest : captureRequests) {
            int aeMode = captureRequest.get(CaptureRequest.CONTROL_AE_MODE);
            if ((aeMode == CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH)
                    || (aeMode == CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH)) {
                return true;
            }
        }
        return false;
    }
}
