/*
 * Takes the finder shape from detection results and applies the given aspect ratios on the view's
 * UI thread.
 */
package io.gallero.sdk.ui.camera;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import io.gallero.sdk.core.contourdetector.DetectionResult;
import java.util.List;

/**
 * A finder overlay that takes its aspect ratios from each detection result.
 */
public class AdaptiveFinderOverlayView extends FinderOverlayView {
    public AdaptiveFinderOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void handleDetectionResult(List<FinderAspectRatio> requiredAspectRatios, DetectionResult detectionResult,
            int frameWidth, int frameHeight, int frameOrientation, List<PointF> polygon) {
        // An empty list leaves the current ratios in place. The result, the frame size, the
        // orientation and the polygon are not used.
        if (!requiredAspectRatios.isEmpty()) {
            // post queues the update on the UI thread. The setter there copies the list and lays
            // out the finder again.
            post(() -> setRequiredAspectRatios(requiredAspectRatios));
        }
    }
}
