package camera;

import android.graphics.PointF;

import androidx.camera.core.b2_2;
import androidx.camera.core.impl.x1_2;

public class MeteringPointAdjuster {

    private final x1_2 cameraInfo;

    public MeteringPointAdjuster(x1_2 cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    /**
     * Always returns a new PointF. With the mirror, x 0.25 becomes 0.75 and y is unchanged.
     */
    public PointF mapPoint(b2_2 meteringPoint, int facing) {
        // Mirror the x coordinate when the quirk is present for this facing
        if (facing == 1 && cameraInfo.a(q.b_2.class)) {
            return new PointF(1.0f - meteringPoint.getX(), meteringPoint.getY());
        }
        return new PointF(meteringPoint.getX(), meteringPoint.getY());
    }
}
