// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: a plain map view that keeps its
// overlays and draws them flat in Web Mercator, with no tiles, network or map service behind it.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {
    private final List<LatLng> points;
    private final int color;
    private final int width;

    Polyline(List<LatLng> points, int color, int width) {
        this.points = points;
        this.color = color;
        this.width = width;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    @Override
    void draw(Canvas canvas, Projection projection, Paint paint) {
        float[] xy = toScreen(points, projection);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        for (int i = 2; i + 1 < xy.length; i += 2) {
            canvas.drawLine(xy[i - 2], xy[i - 1], xy[i], xy[i + 1], paint);
        }
    }
}
