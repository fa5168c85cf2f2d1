// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: a plain map view that keeps its
// overlays and draws them flat in Web Mercator, with no tiles, network or map service behind it.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public class DrivingRouteOverlay extends RouteOverlay {
    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine line) {
        setRoute(line);
    }
}
