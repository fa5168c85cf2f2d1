// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: a plain map view that keeps its
// overlays and draws them flat in Web Mercator, with no tiles, network or map service behind it.
package com.baidu.mapapi.overlayutil;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.DotOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * A route drawn as a line with a dot at each end.
 */
abstract class RouteOverlay extends OverlayManager {
    private RouteLine mRouteLine;

    RouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    void setRoute(RouteLine routeLine) {
        mRouteLine = routeLine;
    }

    @Override
    protected List<LatLng> getPoints() {
        return mRouteLine == null ? new ArrayList<LatLng>() : mRouteLine.getPoints();
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        List<LatLng> points = getPoints();
        if (points.size() >= 2) {
            options.add(new PolylineOptions().points(points).color(Color.BLUE).width(8));
        }
        if (!points.isEmpty()) {
            options.add(new DotOptions().center(points.get(0)).color(Color.GREEN).radius(10));
            options.add(new DotOptions().center(points.get(points.size() - 1)).color(Color.RED).radius(10));
        }
        return options;
    }
}
