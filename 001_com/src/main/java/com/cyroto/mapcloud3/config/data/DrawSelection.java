/*
 * Draws an in-progress shape on an Android Canvas from a list of screen points. Each draw call
 * first shifts every point by a pending offset, then draws circles and connecting segments in the
 * resource color, and closes a polygon with a tinted edge. The offset is applied once and then
 * reset, so the points themselves carry the accumulated movement.
 */
package com.cyroto.mapcloud3.config.data;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.cyroto.gis.GeometryType;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication_;

import java.util.List;

public class DrawSelection {

    /**
     * The list is stored without copying and its points are moved in place, so the caller's points
     * also see the shifted coordinates.
     */
    List<DevicePoint> drawList;

    GeometryType drawType;

    /**
     * Pending horizontal shift, used by the next draw call and then set back to zero.
     */
    private float moveX;

    private float moveY;

    private Paint paintPoint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Paint paintLine = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DrawSelection(List<DevicePoint> list, GeometryType type, float shiftX, float shiftY) {
        drawList = list;
        drawType = type;
        moveX = shiftX;
        moveY = shiftY;
    }

    public void draw(Canvas canvas) {
        drawList = update();
        if (drawList != null) {
            drawPath(drawList, drawType, canvas);
        }
    }

    /**
     * Adds the pending shift to each point and then clears it. A constructor shift of (10, 5)
     * moves every point by (10, 5) on the first draw and by (0, 0) on later draws.
     */
    private List<DevicePoint> update() {
        if (drawList == null) {
            return null;
        } else {
            for (DevicePoint point : drawList) {
                point.x += moveX;
                point.y += moveY;
            }

            resetMoveDistance();

            return drawList;
        }
    }

    private void resetMoveDistance() {
        moveX = 0;
        moveY = 0;
    }

    private void drawPath(List<DevicePoint> pathPoints, GeometryType type, Canvas canvas) {
        int color = MapCloudApplication_.getInstance().getResources().getColor(R.color.collect_color);

        if (pathPoints == null) {
            return;
        }
        // The line color is set again on every call because an earlier polygon left paintLine set
        // to the tint color.
        paintLine.setColor(color);
        switch (type) {
            // Points still get connecting segments, but these are drawn with the point paint.
            case POINT:
                draw(canvas, pathPoints, color, paintPoint);
                break;
            case LINE_STRING:
                draw(canvas, pathPoints, color, paintLine);
                break;
            case POLYGON:

                draw(canvas, pathPoints, color, paintLine);
                // The closing edge from the last point to the first is drawn only when there are
                // at least three points.
                if (pathPoints.size() > 2) {
                    int len = pathPoints.size();
                    DevicePoint ptBegin = drawList.get(0), ptEnd = drawList
                            .get(len - 1);
                    paintLine.setColor(MapCloudApplication_.getInstance().getResources().getColor(R.color.collect_color_tint));
                    canvas.drawLine(ptEnd.x.floatValue(), ptEnd.y.floatValue(),
                            ptBegin.x.floatValue(), ptBegin.y.floatValue(),
                            paintLine);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Draws a circle of radius 5 at each point and a segment from each point to the next one. A
     * null entry stops drawing at that point, and the earlier points stay on the canvas.
     */
    private void draw(Canvas canvas, List<DevicePoint> pointList, int color,
                      Paint paintLine) {
        if (pointList.isEmpty()) {
            return;
        }

        paintPoint.setColor(color);
        int size = pointList.size();
        DevicePoint frontPt = new DevicePoint(0.0, 0.0), nextPt;
        DevicePoint tPoint = pointList.get(0);
        if (tPoint == null) {
            return;
        }
        if (size > 0) {

            frontPt = tPoint;
            canvas.drawCircle(frontPt.x.floatValue(), frontPt.y.floatValue(), 5, paintPoint);
        }
        for (int i = 1; i < size; i++) {
            tPoint = pointList.get(i);
            if (tPoint == null) {
                return;
            }

            nextPt = tPoint;
            canvas.drawCircle(nextPt.x.floatValue(), nextPt.y.floatValue(), 5, paintPoint);
            canvas.drawLine(frontPt.x.floatValue(), frontPt.y.floatValue(), nextPt.x.floatValue(),
                    nextPt.y.floatValue(), paintLine);
            frontPt = nextPt;

        }
    }

}
