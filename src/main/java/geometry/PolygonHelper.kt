package geometry

import android.graphics.PointF

/**
 * Maps polygons relative to a camera frame (0..1) onto a view's pixels, turning them by the frame's
 * orientation.
 */
class PolygonHelper {
    private var left = 0
    private var top = 0
    private var right = 0
    private var bottom = 0
    private var rotation = 0

    fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
    }

    fun setRotation(degrees: Int) {
        rotation = degrees
    }

    /**
     * Writes x and y of each polygon point, in view pixels, into points.
     */
    fun fillPoints(polygon: List<PointF>, points: FloatArray) {
        val rotated = if (rotation % 360 != 0) PolygonProvider.rotatePolygon(polygon, rotation) else polygon
        rotated.forEachIndexed { index, point ->
            if (2 * index + 1 < points.size) {
                points[2 * index] = left + point.x * (right - left)
                points[2 * index + 1] = top + point.y * (bottom - top)
            }
        }
    }
}
