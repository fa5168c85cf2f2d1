package com.cyroto.gnssserver.utils;

import com.cyroto.log.logger.L;

public class UtilDistance
{
    private static final double EARTH_RADIUS = 6367000; // 地球半径, 单位：米

    /**
     * #######根据经纬度，计算两点间的距离，单位：米########
     *
     * @param lng1 <数值>: 经度1<br/>
     * @param lat1 <数值>: 纬度1<br/>
     * @param lng2 <数值>: 经度2<br/>
     * @param lat2 <数值>: 纬度2<br/>
     * @return <数值>: 两点间距离<br/>
     */
    public static double distanceByDegree(double lng1, double lat1, double lng2, double lat2)
    {
        double radLng1 = Math.toRadians(lng1); // 经度1
        double radLat1 = Math.toRadians(lat1); // 维度1
        double radLng2 = Math.toRadians(lng2); // 经度2
        double radLat2 = Math.toRadians(lat2); // 维度2
        return distanceByRadian(radLng1, radLat1, radLng2, radLat2);
    }

    /**
     * #######根据弧度，计算两点间的距离######## 单位：米
     *
     * @param lng1 <数值>: 经度1<br/>
     * @param lat1 <数值>: 纬度1<br/>
     * @param lng2 <数值>: 经度2<br/>
     * @param lat2 <数值>: 纬度2<br/>
     * @return <数值>: 两点间距离<br/>
     */
    public static double distanceByRadian(double lng1, double lat1, double lng2, double lat2)
    {
        // Stays 0 if the calculation throws.
        double nResult = 0;
        try
        {
            // Flat-plane approximation for short distances: the longitude difference is shortened
            // by cos(lat1) before both differences are scaled by EARTH_RADIUS.
            double latDiff = Math.abs(lat1 - lat2);
            double lngDiff = Math.abs(lng1 - lng2);

            double nX = EARTH_RADIUS * Math.cos(Math.abs(lat1)) * lngDiff;
            double nY = EARTH_RADIUS * latDiff;

            nResult = Math.hypot(nX, nY);// 求直角三角形的斜边
        }
        catch (Exception e)
        {
            L.printException(e);
        }
        return nResult;
    }
}
