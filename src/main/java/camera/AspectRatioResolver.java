/*
 * Picks an aspect-ratio code for a camera. A device-wide quirk is checked first, and a per-camera
 * quirk looked up by id and characteristics is the fallback.
 */
package camera;

import androidx.annotation.NonNull;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

import androidx.camera.camera2.internal.compat.quirk.Nexus4AndroidLTargetAspectRatioQuirk;

public class AspectRatioResolver {

    /**
     * A Nexus4AndroidLTargetAspectRatioQuirk override takes precedence over the per-camera androidx.camera.camera2.internal.compat.quirk.AspectRatioLegacyApi21Quirk. With neither present, the fixed
     * value 3 is returned.
     */
    public int getAspectRatio(@NonNull String cameraId, CameraCharacteristicsCompat callback) {
        Nexus4AndroidLTargetAspectRatioQuirk overrideRatioQuirk;
        // The assignment inside the condition both fetches and tests the device-wide override. The
        // per-camera quirk set is looked up only when that override is absent.
        if ((overrideRatioQuirk = androidx.camera.camera2.internal.compat.quirk.DeviceQuirks.get(Nexus4AndroidLTargetAspectRatioQuirk.class)) == null) {
            // The quirk set is fetched anew on every call, using this cameraId and the
            // characteristics passed in as callback.
            androidx.camera.camera2.internal.compat.quirk.AspectRatioLegacyApi21Quirk ratioQuirk = androidx.camera.camera2.internal.compat.quirk.CameraQuirks.get(cameraId, callback).get(androidx.camera.camera2.internal.compat.quirk.AspectRatioLegacyApi21Quirk.class);
            if (ratioQuirk != null) {
                return ratioQuirk.getCorrectedAspectRatio();
            }
            return 3;
        }
        return overrideRatioQuirk.getCorrectedAspectRatio();
    }
}
