/*
 * Draws a filled and outlined polygon on the map canvas from a list of map-coordinate points.
 * Callers set the colours, the stroke width and the points, and draw then turns each point into
 * device pixels through MapView.MapToDevicePoint. It builds one reused Path from those pixels and
 * paints it twice with the same Paint.
 */
package com.android.gis.overlap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.android.gis.MapView;
import com.android.gis.Point;
import com.android.gis.Point2D;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PolygonOverlap extends Overlay {

    protected int fillColor = 0xff0000ff;
    protected int strokeColor = 0xff000000;
    protected float strokeWidth = 2;

    private final Path mPath = new Path();
    private final Paint mPaint = new Paint();

    protected List<Point2D> points = new ArrayList<>();

    public PolygonOverlap(Context ctx) {
        super(ctx);
    }

    public void setFillColor(int aColor) {
        fillColor = aColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setStrokeColor(int aColor) {
        strokeColor = aColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeWidth(float aWidth) {
        strokeWidth = aWidth;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setPoints(List<Point2D> aPoints) {
        points = aPoints;
    }

    public List<Point2D> getPoints() {
        return points;
    }

    /**
     * Arrays.asList gives a fixed-size list, so the values are copied into an ArrayList so that
     * addPoint can still grow it.
     */
    public void setPoints(Point2D... aPoints) {
        setPoints(new ArrayList<>(Arrays.asList(aPoints)));
    }

    public void clearPoints() {
        points = new ArrayList<>();
    }

    public void addPoint(Point2D aPoint) {
        points.add(aPoint);
    }

    @Override
    protected void draw(Canvas c, MapView mapView, boolean shadow) {
        // Nothing is drawn on the shadow pass, or when there are fewer than three points, because
        // those cannot enclose an area.
        if (!shadow && points != null && points.size() >= 3) {
            // rewind empties the previous frame's path but keeps its storage for reuse.
            mPath.rewind();

            Point point = mapView.MapToDevicePoint(points.get(0));
            mPath.moveTo(point.x, point.y);
            for (int i = 1; i < points.size(); i++) {
                point = mapView.MapToDevicePoint(points.get(i));
                mPath.lineTo(point.x, point.y);
            }

            // The fill is painted first so that the outline painted next lies on top of it.
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(fillColor);
            c.drawPath(mPath, mPaint);

            // mPaint is shared by both passes, so every setting the stroke needs is set again
            // here.
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeWidth(strokeWidth);
            mPaint.setColor(strokeColor);
            c.drawPath(mPath, mPaint);
        }
    }
}
