package camera;

import android.hardware.camera2.CaptureRequest;
import android.util.Range;

import androidx.camera.core.impl.x1_2;

public class AeFpsRangeController {

    private final Range<Integer> range;

    /**
     * Resolved once. If no q.a_2 comes back, range stays null and applyTo leaves every builder
     * unchanged.
     */
    public AeFpsRangeController(x1_2 cameraInfo) {
        q.a_2 fpsRangeQuirk = cameraInfo.b(q.a_2.class);
        range = (fpsRangeQuirk == null) ? null : fpsRangeQuirk.getRange();
    }

    public void applyTo(o.a_2.a_3 builder) {
        if (range != null) {
            builder.c(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, range);
        }
    }
}
