// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: a plain map view that keeps its
// overlays and draws them flat in Web Mercator, with no tiles, network or map service behind it.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class DotOptions extends OverlayOptions {
    LatLng center;
    int color = 0xFF000000;
    int radius = 5;

    public DotOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public DotOptions color(int color) {
        this.color = color;
        return this;
    }

    public DotOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    public DotOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Override
    Overlay build() {
        final DotOptions o = this;
        return new Overlay() {
            @Override
            void draw(Canvas canvas, Projection projection, Paint paint) {
                Point p = projection.toScreenLocation(o.center);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(o.color);
                canvas.drawCircle(p.x, p.y, o.radius, paint);
            }
        };
    }
}
