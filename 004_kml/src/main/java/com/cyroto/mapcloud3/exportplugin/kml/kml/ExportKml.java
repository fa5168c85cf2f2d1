/*
 * Exports one vector layer as a KML file through GoogleKML: it derives field descriptions from the
 * layer definition, writes a schema and a style for the layer's geometry type, then a folder with
 * one placemark per feature, and finally saves the file. The SimpleFieldInfo list is shared state:
 * setFieldValue stores the current feature's values in it just before the placemark's ExtendedData
 * reads them back, so the two calls must stay in that order for each feature. A progress event
 * goes out on the default EventBus after every feature.
 */
package com.cyroto.mapcloud3.exportplugin.kml.kml;

import android.content.Context;

import com.cyroto.gis.FieldType;
import com.cyroto.gis.GeometryType;
import com.cyroto.gis.IFeature;
import com.cyroto.gis.IFeatureDefn;
import com.cyroto.gis.IFieldDefn;
import com.cyroto.gis.ILayer;
import com.cyroto.gis.ILayerVector;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.exportplugin.kml.Event.ProgressEventArgs;
import com.cyroto.mapcloud3.exportplugin.kml.R;
import com.cyroto.mapcloud3.exportplugin.kml.SimpleFieldInfo;
import com.cyroto.plugin.HostManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExportKml {


    /**
     * Writes the layer to path/layerName.kml, e.g. "/sdcard/out" and "Roads" give
     * "/sdcard/out/Roads.kml". Returns false for a non-vector layer, and false when writing fails;
     * the error is logged.
     */
    public static boolean exportKml(Context context, ILayer layer, String path) {
        //判断所选择的是否是矢量图层
        if (!(layer instanceof ILayerVector)) {
            return false;
        }
        ILayerVector vectorLayer = (ILayerVector) layer;
        //获取图层名称
        String layerName = layer.getName();
        String out_file = path + "/" + layerName + ".kml";

        //实例化一个kml
        GoogleKML kml = new GoogleKML(layerName);
        //声明各个字段
        List<SimpleFieldInfo> infoList = new ArrayList<>();
        // System fields (see checkIsSystemField) are left out; the same filtered list drives the
        // schema, the balloon table and every placemark's data.
        IFeatureDefn featureDefn = vectorLayer.getLayerDefn();
        for (int i = 0; i < featureDefn.getFiledCount(); i++) {
            IFieldDefn fieldDefn = featureDefn.getFieldDefn(i);
            SimpleFieldInfo info = new SimpleFieldInfo();
            //判断出是非系统字段
            if (!checkIsSystemField(fieldDefn.getName())) {
                //获取字段名称
                info.name = fieldDefn.getName();
                //获取字段显示名称
                info.displayName = fieldDefn.getForeignName().equals("") ? fieldDefn.getName() : fieldDefn.getForeignName();
                //获取字段的类型
                info.type = convertToKmlType(fieldDefn.getFieldType());
                infoList.add(info);
            }
        }
        try {
            //获取ID
            String schemeID = "S_" + layerName + "_" + System.currentTimeMillis();
            kml.addSchema(layerName, schemeID, infoList);

            //写入Style,并返回样式名
            String styleName = writeMarkStyle(kml, vectorLayer.getGeoType(), layerName, infoList);
            kml.beginFolder("layer 0", layerName);
            IFeature feature;
            int index = 0;
            // Rewinds the layer's cursor so the loop starts at the first feature.
            vectorLayer.resetReading();
            while ((feature = vectorLayer.getNextFeature()) != null) {
                index++;
                //写入写入要素节点坐标
                writeFeatures(context, kml, vectorLayer, feature, styleName, schemeID, infoList);

                // The index is 1-based, so for 3 features the events carry 1/3, 2/3 and 3/3.
                EventBus.getDefault().post(new ProgressEventArgs(vectorLayer.getFeatureCount(), index, vectorLayer.getName()));
            }
            kml.endFolder();
            // Nothing reaches the disk until here; a write failure is thrown from Save, caught
            // below, and turns the result into false.
            kml.Save(out_file);
        } catch (Exception e) {
            L.printException(e);
            return false;
        }
        return true;
    }

    /**
     * 写入样式
     *
     * @param kml
     * @param geoType
     * @param layerName
     * @param simpleFieldList
     * @return 样式名
     */
    private static String writeMarkStyle(GoogleKML kml, GeometryType geoType, String layerName, List<SimpleFieldInfo> simpleFieldList) {
        // Style ids are fixed per geometry type; colors are KML aabbggrr hex strings, and the
        // empty icon address selects GoogleKML's default icon.
        String styleName = "";
        switch (geoType) {
            case POINT:
                styleName = "pointStyle";
                kml.addIconStyle(styleName, "", "cc0000ff", 1.0,
                        layerName, simpleFieldList);
                break;
            case LINE_STRING:
                styleName = "lineStyle";
                kml.addLineStyle(styleName, "99ffff00", 2,
                        layerName, simpleFieldList);
                break;
            case POLYGON:
                styleName = "polygonStyle";
                kml.addPolygonStyle(styleName, "9900ff55",
                        1, "9900ff55", layerName, simpleFieldList);

                break;
            // Other geometry types write no style and return the empty name.
            default:
                break;
        }
        return styleName;
    }

    //写入要素
    private static boolean writeFeatures(Context context, GoogleKML kml, ILayer layer, IFeature feature, String styleName, String schemeID, List<SimpleFieldInfo> simpleFieldList) {
        try {
            ILayerVector vectorLayer = (ILayerVector) layer;
            //获取要素的坐标数据
            List<GnssInfo> ptList = HostManager.getHost().getEntityPoints(vectorLayer.getGeoType(), vectorLayer.getName(), feature.getID());
            if (ptList == null) {
                return false;
            }
            ArrayList<GoogleKML.POINT> pts = new ArrayList<GoogleKML.POINT>();
            for (GnssInfo pt : ptList) {
                GoogleKML.POINT point = kml.new POINT();
                // x, y and z hold longitude, latitude and altitude, the order KML coordinates use.
                point.x = pt.longitude;
                point.y = pt.latitude;
                point.z = pt.altitude;
                pts.add(point);
            }
            //获取该要素的名称
            String namePlaceMark = setFieldValue(context, simpleFieldList, feature);
            switch (vectorLayer.getGeoType()) {
                case POINT:
                    // A point placemark uses only the first coordinate; an empty list throws here
                    // and the catch logs it.
                    kml.addPlacemarkPoint(namePlaceMark, styleName, schemeID, pts.get(0), simpleFieldList);
                    break;
                case LINE_STRING:
                    kml.addPlacemarkLine(namePlaceMark, styleName, schemeID, pts, simpleFieldList);
                    break;
                case POLYGON:
                    // Repeats the first vertex to close the ring, e.g. A, B, C become A, B, C, A,
                    // as a KML LinearRing needs its first and last points equal.
                    pts.add(pts.get(0));
                    kml.addPlacemarkRegion(namePlaceMark, styleName, schemeID, pts, simpleFieldList);
                    break;
                // Other geometry types produce no placemark.
                default:
                    return true;
            }

        } catch (Exception e) {
            L.printException(e);
        }
        return true;
    }

    /**
     * 设置字段值
     *
     * @param context
     * @param fieldInfoList
     * @param feature
     * @return 要素名称
     */
    private static String setFieldValue(Context context, List<SimpleFieldInfo> fieldInfoList, IFeature feature) {
        // Stores each feature's values into the shared SimpleFieldInfo objects, matching names
        // case-insensitively. The placemark name is the value of the field named like
        // R.string.name, or Name or 名称 (the English and the Chinese quick template's name field,
        // whatever the device's language), or "" if there is none.
        String namePlaceMark = ""; //获取该要素的名称
        for (int i = 0; i < fieldInfoList.size(); i++) {
            SimpleFieldInfo info = fieldInfoList.get(i);
            for (int j = 0; j < feature.getFieldCount(); j++) {
                IFieldDefn fieldDefn = feature.getFieldAt(j);
                String fieldDefnName = fieldDefn.getName();
                // Looks the field up by name, case-insensitively, among the feature's own fields;
                // each type is read with its own getter and turned into text for SimpleData.
                if (info.name.equalsIgnoreCase(fieldDefnName)) {
                    switch (fieldDefn.getFieldType()) {
                        case BOOLEAN:
                            info.value = String.valueOf(feature.getFieldAsBool(fieldDefnName));
                            break;
                        case STRING:
                            info.value = String.valueOf(feature.getFieldAsString(fieldDefnName));
                            break;
                        case INTEGER:
                            info.value = String.valueOf(feature.getFieldAsInteger(fieldDefnName));
                            break;
                        case REAL:
                            info.value = String.valueOf(feature.getFieldAsDouble(fieldDefnName));
                            break;
                        case DATE_TIME:
                            info.value = String.valueOf(feature.getFieldAsDateTime(fieldDefnName));
                            break;
                        // Types other than the five listed are written as a hex string.
                        default:
                            info.value = String.valueOf(feature.getFieldAsHexString(fieldDefnName));
                            break;
                    }
                }
            }
            // When several fields qualify as the name, the last one in the list wins, e.g. NAME
            // followed by 名称 gives the 名称 value.
            if (info.name.equalsIgnoreCase(context.getResources().getString(R.string.name)) || info.name.matches("(?i)Name|名称")) {
                namePlaceMark = info.value;//获取该要素的名称
            }

        }
        return namePlaceMark;
    }

    /**
     * 转换为kml的类型
     *
     * @param fieldType 字段类型
     * @return kml字段类型
     */
    private static String convertToKmlType(FieldType fieldType) {
        String kmlType;
        // KML SimpleField types; date-time and any unlisted type become string, matching the text
        // values setFieldValue writes.
        switch (fieldType) {
            case BOOLEAN:
                kmlType = "bool";
                break;
            case INTEGER:
                kmlType = "int";
                break;
            case REAL:
                kmlType = "double";
                break;
            case STRING:
                kmlType = "string";
                break;
            case DATE_TIME:
                kmlType = "string";
                break;
            default:
                kmlType = "string";
                break;
        }
        return kmlType;
    }

    /**
     * 检测是否为系统字段
     *
     * @param fieldDefnName
     * @return
     */
    private static boolean checkIsSystemField(String fieldDefnName) {
        String[] fields = new String[]{"SMID", "SMX", "SMY", "SMLIBTILEID", "SMUSERID",
                "SMGEOMETRYSIZE", "SMLENGTH",
                "SMTOPOERROR", "SMSDRIW", "SMSDRIN", "SMSDRIE", "SMSDRIS",
                "SMAREA", "SMPERIMETER"};

        List<String> sysTemFieldList = Arrays.asList(fields);
        // Exact, case-sensitive match, so SMID is filtered out but smid is kept.
        return sysTemFieldList.contains(fieldDefnName);
    }
}
