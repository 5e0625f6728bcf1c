package geometry;

import android.graphics.PointF;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Polygons in coordinates relative to the image size (0..1).
 */
public final class PolygonProvider {

    private PolygonProvider() {
    }

    /**
     * The whole image: top left, top right, bottom right, bottom left.
     */
    public static List<PointF> getFullPolygon() {
        return new ArrayList<>(Arrays.asList(
                new PointF(0f, 0f), new PointF(1f, 0f), new PointF(1f, 1f), new PointF(0f, 1f)));
    }

    /**
     * Turns the polygon clockwise by degrees (a multiple of 90) about the image centre.
     */
    public static List<PointF> rotatePolygon(List<PointF> polygon, int degrees) {
        int quarterTurns = ((degrees / 90) % 4 + 4) % 4;
        List<PointF> result = new ArrayList<>(polygon.size());
        for (PointF point : polygon) {
            float x = point.x;
            float y = point.y;
            for (int i = 0; i < quarterTurns; i++) {
                float turnedX = 1f - y;
                y = x;
                x = turnedX;
            }
            result.add(new PointF(x, y));
        }
        return result;
    }
}
