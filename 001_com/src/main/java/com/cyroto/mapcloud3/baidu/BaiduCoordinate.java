/*
 * Converts a WGS84 GPS point, given as x longitude and y latitude, into Baidu map coordinates with
 * CoordinateConverter.
 */
package com.cyroto.mapcloud3.baidu;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

public class BaiduCoordinate {

    public static LatLng fromWgs84(double x, double y) {
        return new CoordinateConverter()
                .coord(new LatLng(y, x))
                .from(CoordinateConverter.CoordType.GPS)
                .convert();
    }

}
