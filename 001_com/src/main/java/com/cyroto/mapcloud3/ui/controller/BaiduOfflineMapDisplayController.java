package com.cyroto.mapcloud3.ui.controller;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;

import org.androidannotations.annotations.EBean;

/**
 * Where the offline map of a downloaded city opens.
 */
@EBean
public class BaiduOfflineMapDisplayController extends BaseController {

    static final float CITY_ZOOM = 12;

    /**
     * The map centred on the city (x longitude, y latitude, BD-09) at city scale.
     */
    public MapStatusUpdate getCityStatus(double x, double y) {
        return MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(new LatLng(y, x)).zoom(CITY_ZOOM).build());
    }
}
