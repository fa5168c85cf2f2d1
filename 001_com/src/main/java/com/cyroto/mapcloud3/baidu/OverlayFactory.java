/*
 * Turns point lists into Baidu map overlay options: dots, polylines, polygons and rotated text
 * labels. Points come either from a stored feature, fetched through FeatureHelper by layer,
 * geometry type and object id, or from the caller as LatLng, GnssInfo or BaiduText lists. GnssInfo
 * positions are converted from WGS84 with BaiduCoordinate, and each converted point widens a
 * static bounding box in the CUR_ fields, shared by every instance until clearBorder or
 * resetBorder. Colours are picked per OverLayType from application resources, and a builder
 * returns null when its input cannot form the shape.
 */
package com.cyroto.mapcloud3.baidu;

import android.support.annotation.Nullable;

import com.baidu.mapapi.map.DotOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.cyroto.gis.GeometryType;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.ui.mapview.Enum.OverLayType;
import com.cyroto.mapcloud3.workspace.FeatureHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances hold no fields of their own; the only state is the static bounding box.
 */
public class OverlayFactory {
    /**
     * Running extent of converted GnssInfo points, clamped to valid degrees; setBorder reads all
     * four at exactly zero as no extent yet.
     */
    public static double CUR_MAX_LONG = 0D;
    public static double CUR_MAX_LAT = 0D;
    public static double CUR_MIN_LONG = 0D;
    public static double CUR_MIN_LAT = 0D;

    /**
     * Clamp limits for the extent: the valid longitude and latitude ranges in degrees.
     */
    private static final double MAX_LONG = 180D;
    private static final double MIN_LONG = -180D;
    private static final double MAX_LAT = 90D;
    private static final double MIN_LAT = -90D;

    private static final int LINE_WIDTH = 5;
    /**
     * Higher z-index draws on top, so dots sit above lines and lines above polygon fills;
     * LINE_WIDTH serves polylines and polygon outlines.
     */
    private static final int LINE_Z_INDEX = 5;
    private static final int POLYGON_Z_INDEX = 1;
    private static final int POINT_Z_INDEX = 10;


    /**
     * @param layer        图层表名
     * @param geometryType 几何类型
     * @param oid          对象id
     * @return 百度地图绘图对象
     */
    @Nullable
    public OverlayOptions makeOverlay(String layer,
                                      GeometryType geometryType,
                                      long oid) {

        OverlayOptions options = null;

        List<GnssInfo> locations =
                FeatureHelper.getGeometryPointList(layer,
                        geometryType,
                        oid);

        // A missing or empty feature yields no overlay.
        if (locations == null || locations.size() == 0) {
            return null;
        }

        // Stored features are always styled as FORMAL; TEXT and any other type leave options null.
        switch (geometryType) {
            case POINT:
                options = makeMarker(locations, OverLayType.FORMAL);
                break;
            case LINE_STRING:
                options = makeLine(locations, OverLayType.FORMAL);
                break;
            case POLYGON:
                options = makeRegion(locations, OverLayType.FORMAL);
                break;
        }

        return options;

    }


    /**
     * @param geometryType 几何类型
     * @param locations    点集合
     * @return 百度地图绘图
     */
    @Nullable
    public <T> OverlayOptions makeOverlay(GeometryType geometryType, List<T> locations, OverLayType overLayType) {
        OverlayOptions options = null;

        // makeMarker and makeText read the first element without checking size, so this empty
        // check is what keeps them from failing.
        if (locations == null || locations.size() == 0) {
            return null;
        }

        // Unlike the stored-feature overload, TEXT is handled here; an unmatched type still
        // returns null.
        switch (geometryType) {
            case POINT:
                options = makeMarker(locations, overLayType);
                break;
            case LINE_STRING:
                options = makeLine(locations, overLayType);
                break;
            case POLYGON:
                options = makeRegion(locations, overLayType);
                break;
            case TEXT:
                options = makeText(locations, overLayType);
                break;
        }

        return options;
    }

    /**
     * @param positionList 坐标列表，可以是LatLng列表，也可以是GnssInfo列表
     * @return 生成百度地图Marker坐标
     */
    private <T> DotOptions makeMarker(List<T> positionList, OverLayType type) {
        DotOptions options = null;

        if (positionList != null) {

            // Only the first element is used. A GnssInfo is converted and widens the extent; a
            // LatLng is used as-is and leaves the extent alone; any other type gives null.
            if (positionList.get(0) instanceof GnssInfo) {

                //判断某个点的位置是不是无效值
                GnssInfo gnssInfo = (GnssInfo) positionList.get(0);
                // Both coordinates at or extremely near zero mark an invalid position, so no dot
                // is made.
                if (Math.abs(gnssInfo.longitude) < 1E-323 && Math.abs(gnssInfo.latitude) < 1E-323) {
                    return null;
                }

                LatLng position = BaiduCoordinate.fromWgs84(gnssInfo.longitude, gnssInfo.latitude);

                setBorder(position);

                options = new DotOptions()
                        .center(position)
                        .zIndex(POINT_Z_INDEX)
                        .color(getMarkColor(type));

            } else if (positionList.get(0) instanceof LatLng) {

                LatLng position = (LatLng) positionList.get(0);

                options = new DotOptions()
                        .center(position)
                        .zIndex(POINT_Z_INDEX)
                        .color(getMarkColor(type));
            }
        }

        return options;
    }


    /**
     * @param lineString LineString，可以是LatLng列表，也可以是GnssInfo列表
     * @return 生成百度地图Polyline
     */
    private <T> PolylineOptions makeLine(List<T> lineString, OverLayType type) {
        // A line needs at least two points, and any element of an unknown type makes conversion
        // return null.
        if (lineString == null || lineString.size() < 2) {
            return null;
        }

        PolylineOptions options;

        // Invalid GnssInfo points are dropped here, so the line can hold fewer points than the
        // input.
        List<LatLng> geometryPoints = convertToLatLng(lineString);
        if (geometryPoints == null) {
            return null;
        }

        options = new PolylineOptions()
                .width(LINE_WIDTH)
                .color(getLineColor(type))
                .zIndex(LINE_Z_INDEX)
                .points(geometryPoints);

        return options;
    }

    /**
     * @param polygon Polygon，可以是LatLng列表，也可以是GnssInfo列表
     * @return 生成百度地图Polygon
     */
    private <T> PolygonOptions makeRegion(List<T> polygon, OverLayType type) {
        // A polygon needs at least three input points; its outline uses the same width as
        // polylines.
        if (polygon == null || polygon.size() < 3) {
            return null;
        }

        PolygonOptions options;

        List<LatLng> geometryPoints = convertToLatLng(polygon);
        if (geometryPoints == null) {
            return null;
        }
        options = new PolygonOptions()
                .points(geometryPoints)
                .stroke(new Stroke(LINE_WIDTH, getPolygonStrokeColor(type)))
                .fillColor(getPolygonFillColor(type))
                .zIndex(POLYGON_Z_INDEX);

        return options;
    }

    private <T> TextOptions makeText(List<T> texts, OverLayType type) {
        // Only the first element is read and it must be a BaiduText; font size, text, rotation and
        // position come from it, and only the colour is chosen here.
        if (texts == null || !(texts.get(0) instanceof BaiduText)) {
            return null;
        }
        BaiduText text = (BaiduText) texts.get(0);
        TextOptions options = new TextOptions()
                .fontSize(text.getFontSize())
                .fontColor(getTextColor(type))
                .text(text.getText())
                .rotate(text.getRotate())
                .position(text.getPosition());

        return options;
    }

    /**
     * FORMAL labels take the line colour; every other type shares the marker colour.
     */
    private int getTextColor(OverLayType type) {
        switch (type) {
            case FORMAL:
                return MapCloudApplication_.getInstance().getResources().getColor(R.color.baidu_line);
            case COLLECTION:
                return MapCloudApplication_.getInstance().getResources().getColor(R.color.baidu_maker);
            case MEASURING:
                return MapCloudApplication_.getInstance().getResources().getColor(R.color.baidu_maker);
            case MEASURECONNECTION:
                return MapCloudApplication_.getInstance().getResources().getColor(R.color.baidu_maker);
            default:
                return MapCloudApplication_.getInstance().getResources().getColor(R.color.baidu_maker);
        }
    }

    /**
     * Only MEASURECONNECTION dots differ, taking the tint colour; all others use the marker
     * colour.
     */
    private int getMarkColor(OverLayType type) {
        switch (type) {
            case FORMAL:
                return MapCloudApplication_.getInstance().getResources().getColor(R.color.baidu_maker);
            case COLLECTION:
                return MapCloudApplication_.getInstance().getResources().getColor(R.color.baidu_maker);
            case MEASURING:
                return MapCloudApplication_.getInstance().getResources().getColor(R.color.baidu_maker);
            case MEASURECONNECTION:
                return MapCloudApplication_.getInstance().getResources().getColor(R.color.measure_color_tint);
            default:
                return MapCloudApplication_.getInstance().getResources().getColor(R.color.baidu_maker);
        }
    }

    /**
     * FORMAL lines use the line colour, MEASURECONNECTION the tint colour, and all other types the
     * marker colour.
     */
    private int getLineColor(OverLayType type) {
        switch (type) {
            case FORMAL:
                return MapCloudApplication_.getInstance().getResources().getColor(R.color.baidu_line);
            case COLLECTION:
                return MapCloudApplication_.getInstance().getResources().getColor(R.color.baidu_maker);
            case MEASURING:
                return MapCloudApplication_.getInstance().getResources().getColor(R.color.baidu_maker);
            case MEASURECONNECTION:
                return MapCloudApplication_.getInstance().getResources().getColor(R.color.measure_color_tint);
            default:
                return MapCloudApplication_.getInstance().getResources().getColor(R.color.baidu_maker);
        }
    }

    /**
     * FORMAL polygons use their own stroke colour, MEASURECONNECTION the marker colour, and all
     * others the collection colour.
     */
    private int getPolygonStrokeColor(OverLayType type) {
        switch (type) {
            case FORMAL:
                return MapCloudApplication_.getInstance().getResources().getColor(R.color.baidu_polygon_stroke);
            case COLLECTION:
                return MapCloudApplication_.getInstance().getResources().getColor(R.color.collect_color);
            case MEASURING:
                return MapCloudApplication_.getInstance().getResources().getColor(R.color.collect_color);
            case MEASURECONNECTION:
                return MapCloudApplication_.getInstance().getResources().getColor(R.color.baidu_maker);
            default:
                return MapCloudApplication_.getInstance().getResources().getColor(R.color.collect_color);
        }

    }

    /**
     * Only MEASURECONNECTION fills differ, using the marker colour.
     */
    private int getPolygonFillColor(OverLayType type) {
        switch (type) {
            case FORMAL:
                return MapCloudApplication_.getInstance().getResources().getColor(R.color.baidu_polygon_fill);
            case COLLECTION:
                return MapCloudApplication_.getInstance().getResources().getColor(R.color.baidu_polygon_fill);
            case MEASURING:
                return MapCloudApplication_.getInstance().getResources().getColor(R.color.baidu_polygon_fill);
            case MEASURECONNECTION:
                return MapCloudApplication_.getInstance().getResources().getColor(R.color.baidu_maker);
            default:
                return MapCloudApplication_.getInstance().getResources().getColor(R.color.baidu_polygon_fill);
        }

    }

    /**
     * Walks every element, so mixed LatLng and GnssInfo lists are accepted, and LatLng passes
     * through without touching the extent. One element of any other type discards the whole result
     * with null. A GnssInfo at zero is skipped, e.g. three fixes with the middle one at 0,0 give a
     * two-point list.
     */
    private <T> List<LatLng> convertToLatLng(List<T> lineString) {
        List<LatLng> list = new ArrayList<>();
        for (int i = 0; i < lineString.size(); i++) {
            if (lineString.get(i) instanceof LatLng) {
                list.add((LatLng) lineString.get(i));
            } else if (lineString.get(i) instanceof GnssInfo) {
                GnssInfo gnssInfo = (GnssInfo) lineString.get(i);
                //判断某个点的位置是不是无效值，无效则跳过
                if (Math.abs(gnssInfo.longitude) < 1E-323 && Math.abs(gnssInfo.latitude) < 1E-323) {
                    continue;
                }
                LatLng temp = BaiduCoordinate.fromWgs84(gnssInfo.longitude, gnssInfo.latitude);

                setBorder(temp);
                list.add(temp);
            } else {
                // 数据错误/未知类型
                return null;
            }
        }
        return list;
    }


    /**
     * Widens the static extent by one point without changing the point; only the clamped copies
     * are recorded, e.g. longitude 190 is stored as 180.
     */
    public static void setBorder(LatLng browPoint) {
        double longitude = browPoint.longitude;
        double latitude = browPoint.latitude;

        //出界即取边界点
        if (longitude > MAX_LONG) {
            longitude = MAX_LONG;
        } else if (longitude < MIN_LONG) {
            longitude = MIN_LONG;
        }

        if (latitude > MAX_LAT) {
            latitude = MAX_LAT;
        } else if (latitude < MIN_LAT) {
            latitude = MIN_LAT;
        }

        //没有极值
        if (0D == CUR_MAX_LONG && 0D == CUR_MAX_LAT && 0D == CUR_MIN_LONG && 0D == CUR_MIN_LAT) {
            // No extent yet, so the box becomes this single point.
            CUR_MAX_LONG = longitude;
            CUR_MAX_LAT = latitude;
            CUR_MIN_LONG = longitude;
            CUR_MIN_LAT = latitude;
        } else {
            //与原有极值比较，更新最大值或最小值
            if (longitude > CUR_MAX_LONG) {
                // Once started from one point, min stays at or below max here, so a value can only
                // pass one side; e.g. with longitudes 100 to 110, a point at 120 raises the
                // maximum and one at 95 lowers the minimum.
                CUR_MAX_LONG = longitude;
            } else if (longitude < CUR_MIN_LONG) {
                CUR_MIN_LONG = longitude;
            }

            if (latitude > CUR_MAX_LAT) {
                CUR_MAX_LAT = latitude;
            } else if (latitude < CUR_MIN_LAT) {
                CUR_MIN_LAT = latitude;
            }
        }
    }

    /**
     * Empties the extent; the next setBorder starts a new box from its own point.
     */
    public static void clearBorder(){
        CUR_MAX_LONG = 0D;
        CUR_MAX_LAT = 0D;
        CUR_MIN_LONG = 0D;
        CUR_MIN_LAT = 0D;
    }
    /**
     * Restarts the extent at one clamped point. A point at exactly 0,0 leaves all four bounds
     * zero, so the next setBorder starts over from its own point.
     */
    public static void resetBorder(LatLng browPoint) {
       clearBorder();
        setBorder(browPoint);

    }


}
