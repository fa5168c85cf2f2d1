// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: a plain map view that keeps its
// overlays and draws them flat in Web Mercator, with no tiles, network or map service behind it.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Polygon settings as chainable setters; build gives an overlay that paints the projected points
 * on the view's canvas, filled first and then outlined, where the Baidu SDK leaves drawing to its
 * own map engine.
 */
public final class PolygonOptions extends OverlayOptions {
    List<LatLng> points = new ArrayList<LatLng>();
    Stroke stroke = new Stroke(5, 0xFF000000);
    int fillColor = 0xFF000000;

    public PolygonOptions points(List<LatLng> points) {
        if (points == null || points.size() < 3) {
            throw new IllegalArgumentException("a polygon needs at least 3 points");
        }
        this.points = points;
        return this;
    }

    public PolygonOptions stroke(Stroke stroke) {
        this.stroke = stroke;
        return this;
    }

    public PolygonOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public PolygonOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Override
    Overlay build() {
        final PolygonOptions o = this;
        return new Overlay() {
            @Override
            void draw(Canvas canvas, Projection projection, Paint paint) {
                float[] xy = toScreen(o.points, projection);
                Path path = new Path();
                path.moveTo(xy[0], xy[1]);
                for (int i = 2; i + 1 < xy.length; i += 2) {
                    path.lineTo(xy[i], xy[i + 1]);
                }
                path.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(o.fillColor);
                canvas.drawPath(path, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(o.stroke.color);
                paint.setStrokeWidth(o.stroke.strokeWidth);
                canvas.drawPath(path, paint);
            }
        };
    }
}
