// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: a plain map view that keeps its
// overlays and draws them flat in Web Mercator, with no tiles, network or map service behind it.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Screen pixels to positions and back, Web Mercator at the map's zoom about its centre.
 */
public class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    /**
     * The position in world pixels at that zoom (256 pixels for the world at zoom 0).
     */
    static double[] toWorld(LatLng p, float zoom) {
        double size = 256 * Math.pow(2, zoom);
        double siny = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, p.latitude))));
        double x = (p.longitude + 180) / 360 * size;
        double y = (0.5 - Math.log((1 + siny) / (1 - siny)) / (4 * Math.PI)) * size;
        return new double[]{x, y};
    }

    static LatLng fromWorld(double x, double y, float zoom) {
        double size = 256 * Math.pow(2, zoom);
        double lng = x / size * 360 - 180;
        double n = Math.PI - 2 * Math.PI * y / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    public Point toScreenLocation(LatLng p) {
        MapStatus s = map.getMapStatus();
        double[] c = toWorld(s.target, s.zoom);
        double[] w = toWorld(p, s.zoom);
        return new Point((int) Math.round(w[0] - c[0] + map.width() / 2.0),
                (int) Math.round(w[1] - c[1] + map.height() / 2.0));
    }

    public LatLng fromScreenLocation(Point p) {
        MapStatus s = map.getMapStatus();
        double[] c = toWorld(s.target, s.zoom);
        return fromWorld(c[0] + p.x - map.width() / 2.0, c[1] + p.y - map.height() / 2.0, s.zoom);
    }
}
