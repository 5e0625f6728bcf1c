/*
 * Holds a straight line between two points and a triangular arrowhead Path at each end. Both heads
 * are rebuilt whenever either point changes, since each head's direction depends on both points.
 * hitTest tells a caller which endpoint lies near a touch point, and movePoint then moves that
 * endpoint. getLinePath and the arrowhead getters supply Paths for drawing. Both points must be
 * non-null before hitTest or getLinePath is called.
 */
package io.ixvovel.mycrafty.utils.views;

import android.graphics.Path;
import android.graphics.Point;

public class ArrowLine {

    public enum EndpointType {
        START, END, NONE
    }

    private Point startPoint;
    private Point endPoint;
    /**
     * Length in pixels of each arrowhead wing, from the tip back along the line.
     */
    private final float arrowSize;
    /**
     * Half the side of the square box around each endpoint that hitTest accepts.
     */
    private final float hitRadius;
    private Path startArrowHead;
    private Path endArrowHead;

    public ArrowLine(Point startPoint, Point endPoint, float arrowSize, float hitRadius) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.arrowSize = arrowSize;
        this.hitRadius = hitRadius;
        updateStartArrowHead();
        updateEndArrowHead();
    }

    /**
     * Builds a closed triangle with its tip at to and two wings of length arrowSize pointing back
     * toward from, each 30° off the line. Example: from (0,0), to (10,0) and arrowSize 5 give
     * angle 0 and wing points (5.67, 2.5) and (5.67, -2.5).
     */
    private Path createArrowHead(Point from, Point to) {
        float angle = (float) Math.atan2((float) to.y - from.y, (float) to.x - from.x);
        // 箭頭兩翼與線段的夾角（半個 60 度）
        double halfAngle = (float) (Math.PI / 3) / 2.0;
        Path arrowPath = new Path();
        arrowPath.setFillType(Path.FillType.EVEN_ODD);
        arrowPath.moveTo(to.x, to.y);
        arrowPath.lineTo(
                (float) (to.x - arrowSize * Math.cos(angle - halfAngle)),
                (float) (to.y - arrowSize * Math.sin(angle - halfAngle))
        );
        arrowPath.lineTo(
                (float) (to.x - arrowSize * Math.cos(angle + halfAngle)),
                (float) (to.y - arrowSize * Math.sin(angle + halfAngle))
        );
        arrowPath.close();
        return arrowPath;
    }

    /**
     * A head is rebuilt only when both points exist, so with a null point the field keeps its
     * earlier value, which is null right after construction.
     */
    private void updateEndArrowHead() {
        if (startPoint != null && endPoint != null) {
            endArrowHead = createArrowHead(startPoint, endPoint);
        }
    }

    private void updateStartArrowHead() {
        if (startPoint != null && endPoint != null) {
            startArrowHead = createArrowHead(endPoint, startPoint);
        }
    }

    private void setEndPoint(Point endPoint) {
        this.endPoint = endPoint;
        updateStartArrowHead();
        updateEndArrowHead();
    }

    private void setStartPoint(Point startPoint) {
        this.startPoint = startPoint;
        updateStartArrowHead();
        updateEndArrowHead();
    }

    /**
     * The start point is checked first, so when both endpoints lie near the touch, START wins. The
     * test is a square box: both axis distances must be strictly below hitRadius.
     */
    public EndpointType hitTest(Point point) {
        if (Math.abs(point.x - startPoint.x) < this.hitRadius &&
                Math.abs(point.y - startPoint.y) < this.hitRadius) {
            return EndpointType.START;
        }

        if (Math.abs(point.x - endPoint.x) < this.hitRadius &&
                Math.abs(point.y - endPoint.y) < this.hitRadius) {
            return EndpointType.END;
        }
        return EndpointType.NONE;
    }

    /**
     * NONE leaves the line unchanged; the setters rebuild both heads because moving one end turns
     * both of them.
     */
    public void movePoint(Point drag, EndpointType type) {
        if (type == EndpointType.START) {
            setStartPoint(drag);
        } else if (type == EndpointType.END) {
            setEndPoint(drag);
        }
    }

    public Path getEndArrowHead() {
        return endArrowHead;
    }

    public Point getEndPoint() {
        return endPoint;
    }

    public Path getLinePath() {
        Path path = new Path();
        path.moveTo(startPoint.x, startPoint.y);
        path.lineTo(endPoint.x, endPoint.y);
        return path;
    }

    public Path getStartArrowHead() {
        return startArrowHead;
    }

    public Point getStartPoint() {
        return startPoint;
    }
}
