package io.ixvovel.mycrafty.utils.views;

import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * Static angle helpers for a 12-hour clock face. Angles are in degrees unless noted, and 360
 * degrees span 720 minutes.
 */
public class ClockAngleMath {
    /**
     * Calculate the dot product of vector (ax, ay) and vector (bx, by).
     *
     * @param ax x of vector a
     * @param ay y of vector a
     * @param bx x of vector b
     * @param by y of vector b
     * @return dot product of the two vectors
     */
    private static double dot(double ax, double ay, double bx, double by) {
        return ax * bx + ay * by;
    }

    /**
     * Calculate the cross product of vector (ax, ay) and vector (bx, by).
     * Note that the result of this product is -not- a vector, it is a scalar
     * because we operate in 2D space,
     *
     * @param ax x of vector a
     * @param ay y of vector a
     * @param bx x of vector b
     * @param by y of vector b
     * @return cross product of the two vectors
     */
    private static double cross(double ax, double ay, double bx, double by) {
        return ax * by - ay * bx;
    }


    /**
     * Return the angle of the vector (ax, ay) with respect to the vector (bx, by).
     *
     * @param ax x of vector a
     * @param ay y of vector a
     * @param bx x of vector b
     * @param by y of vector b
     * @return -PI . PI, or (-180, 180] if expressed in degrees.
     */
    private static double angleOfVector(double ax, double ay, double bx, double by) {
        // For unit vectors, cross and dot are the sine and cosine of the angle from a to b, so
        // this yields b - a wrapped into (-PI, PI].
        return StrictMath.atan2(cross(ax, ay, bx, by), dot(ax, ay, bx, by));
    }

    /**
     * Return the angle between both vectors.
     *
     * @param a vector a
     * @param b vector b
     * @return angle in radians
     */
    protected static double angleBetween(double a, double b) {
        // Going through unit vectors wraps the difference. With a at 350 degrees and b at 10
        // degrees, the result is +20 degrees, not -340. Radians go in and come out.
        double ax = StrictMath.cos(a);
        double ay = StrictMath.sin(a);
        double bx = StrictMath.cos(b);
        double by = StrictMath.sin(b);
        return angleOfVector(ax, ay, bx, by);
    }

    /**
     * Calculates the distance between two points.
     *
     * @param x1 The X-coordinate of point 1.
     * @param y1 The Y-coordinate of point 1.
     * @param x2 The X-coordinate of point 2.
     * @param y2 The Y-coordinate of point 2.
     * @return The distance.
     */
    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    /**
     * Normalize the angle (degrees) so it is within the range 0 and 360,
     * like 35 -> 35 or -110 -> 250.
     *
     * @param a angle in degrees
     * @return normalized angle
     */
    protected static double normalize360(double a) {
        // Java % keeps the dividend's sign, so -110 % 360 is -110 and needs 360 added to give 250.
        a = a % 360.0;
        if (a < 0)
            a = a + 360.0;
        return a;
    }

    /**
     * Normalize the angle (degrees) so it is within the range 0 and 720,
     * like 35 -> 35, -110 -> 610, or 720 -> 0.
     *
     * @param a angle in degrees
     * @return normalized angle
     */
    protected static double normalize720(double a) {
        // Same sign rule over two turns: -110 % 720 is -110, giving 610.
        a = a % 720.0;
        if (a < 0)
            a += 720.0;
        return a;
    }

    /**
     * Convert the angle to minutes expressed as integer.
     *
     * @param a angle
     * @return time represented in 12-hour clock notation as HOURS * 60 + MINUTES
     */
    protected static int angleToMinutes(double a) {
        // Two minutes per degree, truncated toward zero: 90 gives 180 and 45.7 gives 91.
        a /= 360.0;
        a *= 12.0;      // Hours.
        a *= 60.0;      // Minutes.
        return (int) a;
    }

    /**
     * Convert the a number of minutes to an angle.
     *
     * @param m minutes ( 720 == 12 hour clock )
     * @return angle in degrees
     */
    protected static double minutesToAngle(int m) {
        // Half a degree per minute: 180 minutes give 90 degrees and 720 give 360.
        double h = (double) m / 12.0;
        return h / 60.0 * 360.0;
    }

    /**
     * Calculate whether a MotionEvent occured within tolerance units from
     * the rim of the circle.
     * <p>
     * The clock's circle rim excludes any inner regions of the clockface.
     * This is done by calculating the distance with D=SQR((X2 - X1)² + (Y2 - Y1)²)
     * and computing the difference with the radius of the clock circle
     * by subtracting the radius from D.
     *
     * @param event input event for which to determine touch
     * @param frame frame of circle
     * @param tolerance maximum distance from the rim
     * @return true if event occured within tolerance units of rim
     */
    protected static boolean isOnRim(MotionEvent event, RectF frame, float tolerance) {
        // The radius is half the frame width only, so the frame is taken as square. For a frame
        // 200 wide centred at (100,100), a touch at (100,5) is 95 from the centre and 5 from the
        // rim, so it is within a tolerance of 8.
        float distanceFromCenter = distance(event.getX(), event.getY(), frame.centerX(), frame.centerY());
        distanceFromCenter = Math.abs(distanceFromCenter - frame.width() / 2.0f);
        return distanceFromCenter <= tolerance;
    }

    /**
     * Snap the angle to a multiple of the clock step.
     *
     * @param a angle
     * @return snapped angle
     */
    protected static double snapToStep(double a) {
        // Snaps to multiples of 2.5 degrees, i.e. 5 minutes: 7 becomes round(2.8) / 0.4 = 7.5.
        a = Math.round(a * 0.4);
        a /= 0.4;
        return a;
    }

    /**
     * Snap value to a multiple of n.
     *
     * @param value  value to snap
     * @param n      step
     * @return       snapped value
     */
    public static int roundToMultiple(int value, int n) {
        // For non-negative values this rounds to the nearest multiple, halves up. The first term
        // floors, and the second adds one step when the remainder is at least n / 2. With n = 5,
        // 17 gives 15 and 18 gives 20. An n of 0 throws ArithmeticException.
        return ((value / n) * n) + (((value % n) * 2) / n) * n;
    }
}
