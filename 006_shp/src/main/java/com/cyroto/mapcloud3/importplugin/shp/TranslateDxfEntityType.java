/*
 * Classifies a DXF feature's geometry as point, line or polygon for the DXF import. Points and
 * polygons keep their type, and line strings are reinterpreted by point count and closure. A
 * missing geometry or any other type gives UNKNOWN, so the result is never null.
 */
package com.cyroto.mapcloud3.importplugin.shp;

import com.cyroto.gis.GeometryType;
import com.cyroto.gis.IFeature;
import com.cyroto.gis.IGeometry;
import com.cyroto.gis.IPoint;
import com.cyroto.gis.geometry.McLineString;

public class TranslateDxfEntityType {

    /**
     * 通过判断dxf的实体几何类别判断要素类别
     * @param feature 要素
     */
    public static GeometryType getGeoType(IFeature feature)
    {
        GeometryType type = GeometryType.UNKNOWN; // 返回值默认为未知类型

        // A feature without geometry keeps the default UNKNOWN.
        IGeometry geometry = feature.getGeometry();
        if (null != geometry)
        {
            switch (geometry.getGeometryType())
            {
                case POINT:

                    type = GeometryType.POINT;
                    break;
                case LINE_STRING:

                    // A one-point line becomes a point. With two or more points it becomes a
                    // polygon when the start equals the end by IPoint.equals, else a line, so
                    // A-B-C-A is a polygon and A-B-C is a line. Zero points give UNKNOWN.
                    int pointCount = ((McLineString)geometry).getPointsCount(); // 获取点数

                    if (pointCount == 1) // 点数为1，解析为点
                    {
                        type = GeometryType.POINT;
                    }
                    else if (pointCount > 1) // 点数大于等于2时
                    {
                        IPoint pointFirst = ((McLineString) geometry).getStartPoint(); // 线的起点
                        IPoint pointLast = ((McLineString) geometry).getEndPoint(); // 线的终点
                        if (pointFirst.equals(pointLast)) // 起点 = 终点
                        {
                            type = GeometryType.POLYGON;
                        }
                        else // 起点 ≠ 终点
                        {
                            type = GeometryType.LINE_STRING;
                        }
                    }
                    else // 点数 < 1
                    {
                        type = GeometryType.UNKNOWN;
                    }

                    break;
                case POLYGON:

                    type = GeometryType.POLYGON;
                    break;
                default:

                    type = GeometryType.UNKNOWN;
                    break;
            }
        }
        return type;
    }

}
