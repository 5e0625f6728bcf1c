/*
 * Specializes the snap controller for contour detection. Each candidate pairs a detection result
 * with its polygon. runPredicates accepts it only when the detection passes, the polygon has
 * points and the base stillness check holds.
 */
package autosnap;

import android.graphics.PointF;
import io.gallero.sdk.core.contourdetector.DetectionResult;
import io.gallero.sdk.ui.camera.IGalleroCameraView;
import java.util.List;

/**
 * Snaps on detected document contours: a candidate passes when the detection is OK, or only of a
 * bad aspect ratio while that is ignored.
 */
public abstract class BaseAutoSnapHandler extends SnapController<BaseAutoSnapHandler.SnapCandidate> {
    private boolean ignoreBadAspectRatio = false;

    public static final class SnapCandidate {
        public final DetectionResult detectionResult;
        public final List<PointF> polygon;

        public SnapCandidate(DetectionResult detectionResult, List<PointF> polygon) {
            this.detectionResult = detectionResult;
            this.polygon = polygon;
        }
    }

    protected BaseAutoSnapHandler(IGalleroCameraView cameraView) {
        super(cameraView);
    }

    public void setIgnoreBadAspectRatio(boolean ignoreBadAspectRatio) {
        this.ignoreBadAspectRatio = ignoreBadAspectRatio;
    }

    @Override
    protected boolean runPredicates(SnapCandidate candidate) {
        // With ignoreBadAspectRatio false only OK passes; with it true, OK_BUT_BAD_ASPECT_RATIO
        // passes as well. Every other result rejects the candidate.
        boolean acceptable = candidate.detectionResult == DetectionResult.OK
                || (ignoreBadAspectRatio && candidate.detectionResult == DetectionResult.OK_BUT_BAD_ASPECT_RATIO);
        // Short-circuiting means a rejected detection or an empty polygon never reaches the base
        // stillness check. polygon must be non-null, or isEmpty throws.
        return acceptable && !candidate.polygon.isEmpty() && super.runPredicates(candidate);
    }
}
