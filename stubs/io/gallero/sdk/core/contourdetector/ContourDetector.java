// Stand-in for the scanner SDK's native contour detector (not in the tree). It finds no document
// contour: every detect call reports ERROR_NOTHING_DETECTED with an empty polygon. See README "Stand-ins".
package io.gallero.sdk.core.contourdetector;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import java.util.Collections;
import java.util.List;

public class ContourDetector {
    public enum Type { ML_BASED, EDGE_BASED }

    private final Type type;
    private List<PointF> polygonF;
    private double detectionScore;
    private List<Line2D> horizontalLines;
    private List<Line2D> verticalLines;
    private List<PageAspectRatio> requiredAspectRatios = Collections.emptyList();
    private RectF rectOfInterest;
    private double acceptedAngleScore = 75.0;
    private double acceptedSizeScore = 80.0;

    public ContourDetector(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    private synchronized DetectionResult nothingDetected() {
        polygonF = Collections.emptyList();
        detectionScore = 0.0;
        horizontalLines = Collections.emptyList();
        verticalLines = Collections.emptyList();
        return DetectionResult.ERROR_NOTHING_DETECTED;
    }

    public DetectionResult detect(byte[] nv21, int width, int height) {
        return nothingDetected();
    }

    public DetectionResult detect(Bitmap bitmap) {
        return nothingDetected();
    }

    public DetectionResult detect(Uri uri) {
        return nothingDetected();
    }

    public DetectionResult detect(byte[] jpeg) {
        return nothingDetected();
    }

    public List<PointF> getPolygonF() {
        return polygonF;
    }

    public double getDetectionScore() {
        return detectionScore;
    }

    public List<Line2D> getHorizontalLines() {
        return horizontalLines;
    }

    public List<Line2D> getVerticalLines() {
        return verticalLines;
    }

    public List<PageAspectRatio> getRequiredAspectRatios() {
        return requiredAspectRatios;
    }

    public void setRequiredAspectRatios(List<PageAspectRatio> requiredAspectRatios) {
        this.requiredAspectRatios = requiredAspectRatios;
    }

    public RectF getRectOfInterest() {
        return rectOfInterest;
    }

    public void setRectOfInterest(RectF rectOfInterest) {
        this.rectOfInterest = rectOfInterest;
    }

    public double getAcceptedAngleScore() {
        return acceptedAngleScore;
    }

    public void setAcceptedAngleScore(double acceptedAngleScore) {
        this.acceptedAngleScore = acceptedAngleScore;
    }

    public double getAcceptedSizeScore() {
        return acceptedSizeScore;
    }

    public void setAcceptedSizeScore(double acceptedSizeScore) {
        this.acceptedSizeScore = acceptedSizeScore;
    }
}
