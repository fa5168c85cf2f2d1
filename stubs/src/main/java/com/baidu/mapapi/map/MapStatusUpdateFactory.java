// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: a plain map view that keeps its
// overlays and draws them flat in Web Mercator, with no tiles, network or map service behind it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {

    public static MapStatusUpdate newLatLng(final LatLng target) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int width, int height) {
                return new MapStatus.Builder(current).target(target).build();
            }
        };
    }

    public static MapStatusUpdate newMapStatus(final MapStatus status) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int width, int height) {
                return status;
            }
        };
    }

    /**
     * Centres the bounds and takes the largest zoom at which they fit the view.
     */
    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current, int width, int height) {
                double[] ne = Projection.toWorld(bounds.northeast, 0);
                double[] sw = Projection.toWorld(bounds.southwest, 0);
                double spanX = Math.abs(ne[0] - sw[0]), spanY = Math.abs(ne[1] - sw[1]);
                float zoom = 21;
                if (spanX > 0 || spanY > 0) {
                    double scale = Math.min(width > 0 ? width / Math.max(spanX, 1e-9) : 1,
                            height > 0 ? height / Math.max(spanY, 1e-9) : 1);
                    zoom = (float) Math.floor(Math.log(scale) / Math.log(2));
                }
                return new MapStatus.Builder(current).target(bounds.getCenter()).zoom(zoom).build();
            }
        };
    }
}
