/*
 * Converts a metering point into a PointF. For front-facing lenses whose quirks include
 * AfRegionFlipHorizontallyQuirk, the point is mirrored horizontally.
 */
package camera;

import android.graphics.PointF;

import androidx.camera.core.MeteringPoint;
import androidx.camera.core.impl.Quirks;

public class MeteringPointAdjuster {

    private final Quirks cameraQuirks;

    public MeteringPointAdjuster(Quirks cameraQuirks) {
        this.cameraQuirks = cameraQuirks;
    }

    public PointF mapPoint(MeteringPoint meteringPoint, int facing) {
        // Mirror the x coordinate when the quirk is present for this facing
        if (facing == android.hardware.camera2.CameraCharacteristics.LENS_FACING_FRONT && cameraQuirks.contains(androidx.camera.camera2.internal.compat.quirk.AfRegionFlipHorizontallyQuirk.class)) {
            // With coordinates in the 0 to 1 range, x = 0.25 becomes 0.75, and y is kept.
            return new PointF(1.0f - meteringPoint.getX(), meteringPoint.getY());
        }
        // Any other facing, or a missing quirk, yields an unchanged copy as a new PointF.
        return new PointF(meteringPoint.getX(), meteringPoint.getY());
    }
}
