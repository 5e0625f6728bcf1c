/*
 * Adds a high-quality tonemap request to a session configuration when the device has
 * PreviewPixelHDRnetQuirk. The quirk is looked up again on every call, and no state is kept
 * between calls.
 */
package camera;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.SessionConfig;

import androidx.camera.camera2.internal.compat.quirk.PreviewPixelHDRnetQuirk;

public class HdrNetConfigurator {

    /**
     * Does nothing unless an PreviewPixelHDRnetQuirk is found. Otherwise a fresh builder requests high-quality
     * tonemapping for the session.
     */
    public static void setHDRnet(SessionConfig.Builder sessionConfigBuilder) {
        PreviewPixelHDRnetQuirk hdrNetQuirk = androidx.camera.camera2.internal.compat.quirk.DeviceQuirks.get(PreviewPixelHDRnetQuirk.class);
        if (hdrNetQuirk == null) {
            return;
        }
        // The tonemap option goes into its own Camera2ImplConfig, which is then handed to the
        // session builder through addImplementationOptions.
        androidx.camera.camera2.impl.Camera2ImplConfig.Builder builder = new androidx.camera.camera2.impl.Camera2ImplConfig.Builder();
        builder.setCaptureRequestOption(CaptureRequest.TONEMAP_MODE, CaptureRequest.TONEMAP_MODE_HIGH_QUALITY);
        sessionConfigBuilder.addImplementationOptions(builder.build());
    }
}
