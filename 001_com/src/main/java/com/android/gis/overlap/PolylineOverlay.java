/*
 * Draws an open line through map-coordinate points on the map canvas, using one colour and one
 * stroke width. draw converts each point to device pixels through MapView.MapToDevicePoint and
 * joins them with one reused Path, which it strokes once.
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

public class PolylineOverlay extends Overlay {

    protected int color = 0xff000000;
    protected float width = 2;

    private final Path mPath = new Path();
    private final Paint mPaint = new Paint();

    /**
     * setPoints(List) keeps the caller's list itself, so later changes to that list show on the
     * next draw.
     */
    protected List<Point2D> points = new ArrayList<>();

    public PolylineOverlay(Context ctx) {
        super(ctx);
    }

    public void setColor(int aColor) {
        color = aColor;
    }

    public int getColor() {
        return color;
    }

    public void setWidth(float aWidth) {
        width = aWidth;
    }

    public float getWidth() {
        return width;
    }

    public void setPoints(List<Point2D> aPoints) {
        points = aPoints;
    }

    public List<Point2D> getPoints() {
        return points;
    }

    /**
     * The values are copied into an ArrayList because Arrays.asList is fixed-size, and addPoint
     * must still work.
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
        // At least two points are needed to form a segment, and the shadow pass draws nothing.
        if (!shadow && points != null && points.size() >= 2) {
            mPath.rewind();

            Point point = mapView.MapToDevicePoint(points.get(0));
            mPath.moveTo(point.x, point.y);
            for (int i = 1; i < points.size(); i++) {
                point = mapView.MapToDevicePoint(points.get(i));
                mPath.lineTo(point.x, point.y);
            }

            // Only the stroke style is used, so the line is never filled.
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeWidth(width);
            mPaint.setColor(color);
            c.drawPath(mPath, mPaint);
        }
    }
}
