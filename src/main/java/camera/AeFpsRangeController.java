/*
 * Reads an AE target frame-rate range from the camera's quirks once, in the constructor, and
 * writes it into Camera2 capture-request options when asked.
 */
package camera;

import android.hardware.camera2.CaptureRequest;
import android.util.Range;

import androidx.camera.core.impl.Quirks;

public class AeFpsRangeController {

    private final Range<Integer> range;

    /**
     * Resolved once. If no androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk comes back, range stays null and applyTo leaves every builder
     * unchanged.
     */
    public AeFpsRangeController(Quirks cameraQuirks) {
        androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk fpsRangeQuirk = cameraQuirks.get(androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk.class);
        range = (fpsRangeQuirk == null) ? null : fpsRangeQuirk.getRange();
    }

    /**
     * Sets CONTROL_AE_TARGET_FPS_RANGE on the given builder. Every call writes the same cached
     * range, so repeated calls are harmless.
     */
    public void applyTo(androidx.camera.camera2.impl.Camera2ImplConfig.Builder builder) {
        if (range != null) {
            builder.setCaptureRequestOption(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, range);
        }
    }
}
