/*
 * Writes one vector layer to a comma-separated GB2312 file named after the layer, inside the given
 * folder. exportCsv builds the header from the layer's field definitions, translated by
 * convertToChinese, and adds sixteen fixed GNSS column labels. It then walks the features and asks
 * the host for each feature's stored points. Every point becomes one row: the feature's attribute
 * values from addFieldValue, followed by that point's GNSS values from addGnssInfoValue, whose
 * order matches addGnssInfoHeader. A ProgressEventArgs is posted on the default EventBus after
 * each feature that has points.
 */
package com.cyroto.mapcloud3.exportplugin.shp.csv;

import android.content.Context;

import com.cyroto.gis.IFeature;
import com.cyroto.gis.IFeatureDefn;
import com.cyroto.gis.IFieldDefn;
import com.cyroto.gis.ILayer;
import com.cyroto.gis.ILayerVector;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.mapcloud3.exportplugin.shp.Event.ProgressEventArgs;
import com.cyroto.mapcloud3.exportplugin.shp.R;
import com.cyroto.plugin.HostManager;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ExportCsv {

    /**
     * Returns false without writing for layers that are not ILayerVector, and also when any record
     * fails to write; returns true once every feature has been processed.
     */
    public static boolean exportCsv(ILayer layer, String exportFilePath, Context context) {

        if (layer instanceof ILayerVector) {
            ILayerVector layerVector = (ILayerVector)layer;
            CsvWriter csvWriter = new CsvWriter(exportFilePath + "/" + layer.getName() + ".csv", ',',
                    Charset.forName("GB2312"));

            //column header
            ArrayList<String> fieldDefnList = new ArrayList<>();
            IFeatureDefn featureDefn = layerVector.getLayerDefn();
            for (int j = 0; j < featureDefn.getFiledCount(); j++) {
                IFieldDefn fieldDefn = featureDefn.getFieldDefn(j);
                // The foreign name becomes the header when it is non-empty, otherwise the plain
                // field name does; either one is then replaced by a localized label if it matches
                // one of the fixed names.
                fieldDefnList.add(convertToChinese(fieldDefn.getForeignName().isEmpty() ? fieldDefn.getName() : fieldDefn.getForeignName(), context));
            }
            addGnssInfoHeader(fieldDefnList, context);

            try {
                csvWriter.writeRecord(fieldDefnList);
            } catch (IOException e) {
                csvWriter.close();
                return false;
            }

            int progress = 1;
            IFeature feature;
            // Rewinds the feature cursor so the loop starts at the first feature even if the layer
            // was read before.
            layerVector.resetReading();
            while ((feature = layerVector.getNextFeature()) != null) {
                List<GnssInfo> ptList = HostManager.getHost().getEntityPoints(layerVector.getGeoType(), layerVector.getName(), feature.getID());
                // Features with no stored point list produce no row and do not advance the
                // progress count.
                if (ptList != null) {
                    List<String> fieldValueList = new ArrayList<>();
                    addFieldValue(fieldValueList, feature);
                    // If one write fails, the writer is closed and the export returns false.
                    try{
                        for (GnssInfo point : ptList) {
                            ArrayList<String> fieldValueWithGnssList = new ArrayList<>();
                            // Each row starts with a copy of the feature's values, so a feature
                            // with three points yields three rows sharing the same attribute
                            // columns.
                            fieldValueWithGnssList.addAll(fieldValueList);
                            addGnssInfoValue(fieldValueWithGnssList, point);
                            csvWriter.writeRecord(fieldValueWithGnssList);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        csvWriter.close();
                        return false;
                    }
                    // progress counts only features with points, so with 10 features of which 2
                    // have no points the last event reports 8 of 10.
                    EventBus.getDefault().post(new ProgressEventArgs(layerVector.getFeatureCount(), progress++, layerVector.getName()));
                }
            }
            csvWriter.close();
            return true;
        }
        return false;
    }


    /**
     * Appends one string per feature field in field index order; the columns line up with the
     * header only while this order matches the layer definition the header was built from. STRING
     * and BOOLEAN are read as text, and any type not listed falls through to the hex-string
     * reader.
     */
    private static void addFieldValue(List<String> fieldValueList, IFeature feature) {
        for (int i = 0; i < feature.getFieldCount(); i++) {
            final IFieldDefn defn = feature.getFieldAt(i);
            final String fieldName = defn.getName();
            switch (defn.getFieldType()) {
                case INTEGER:
                    fieldValueList.add(String.valueOf(feature.getFieldAsInteger(fieldName)));
                    break;
                case REAL:
                    fieldValueList.add(String.valueOf(feature.getFieldAsDouble(fieldName)));
                    break;
                case STRING:
                case BOOLEAN:
                    fieldValueList.add(feature.getFieldAsString(fieldName));
                    break;
                case DATE_TIME:
                    fieldValueList.add(String.valueOf(feature.getFieldAsDateTime(fieldName)));
                    break;
                default:
                    fieldValueList.add(String.valueOf(feature.getFieldAsHexString(fieldName)));
                    break;
            }
        }
    }

    /**
     * Appends the sixteen GNSS values in the same order as addGnssInfoHeader; changing one method
     * without the other shifts every column after the change.
     */
    private static void addGnssInfoValue(List<String> fieldValueList, GnssInfo point) {
        fieldValueList.add(String.valueOf(point.longitude));
        fieldValueList.add(String.valueOf(point.latitude));
        fieldValueList.add(String.valueOf(point.altitude));
        fieldValueList.add(String.valueOf(point.east));
        fieldValueList.add(String.valueOf(point.north));
        fieldValueList.add(String.valueOf(point.height));
        fieldValueList.add(String.valueOf(point.hDop));
        fieldValueList.add(String.valueOf(point.vDop));
        fieldValueList.add(String.valueOf(point.pDop));
        fieldValueList.add(String.valueOf(point.hRMS));
        fieldValueList.add(String.valueOf(point.vRMS));
        // Without a stored time, the moment of export is written instead.
        long time = System.currentTimeMillis();
        if (point.time != null && point.time.length() != 0) {
            // The stored text is read as epoch milliseconds and the zone's raw offset is added; in
            // a UTC+8 zone, 28,800,000 ms are added before the value is formatted in that same
            // default zone.
            time = getLongValue(point.time) + getTimeZoneOffset();
        }
        Date date = new Date(time);
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        fmt.setTimeZone(TimeZone.getDefault());
        fieldValueList.add(fmt.format(date));
        fieldValueList.add(String.valueOf(point.course));
        fieldValueList.add(String.valueOf(point.speed));
        fieldValueList.add(String.valueOf(point.staUseCount));
        fieldValueList.add(String.valueOf(point.posType));
    }

    /**
     * Returns 0 for text that Long.parseLong rejects, such as "12.5" or "abc", because the
     * exception is swallowed.
     */
    private static Long getLongValue(String value) {
        String trimmed = value.trim();
        if (trimmed == "") {
            trimmed = "0";
        }
        long ret = 0;
        try {
            ret = Long.parseLong(trimmed);
        } catch (Exception e) {
        }
        return ret;
    }


    /**
     * Raw offset in milliseconds, which leaves out daylight saving; 0 when no default zone is
     * returned.
     */
    private static int getTimeZoneOffset() {
        return TimeZone.getDefault() != null ? TimeZone.getDefault().getRawOffset() : 0;
    }

    /**
     * Sixteen labels in this order: geographic position, projected coordinates, precision values,
     * then time, course, speed, satellite count and status.
     */
    private static void addGnssInfoHeader(List<String> fieldDefnList, Context context) {
        fieldDefnList.add(context.getString(R.string.csv_longitude));
        fieldDefnList.add(context.getString(R.string.csv_latitude));
        fieldDefnList.add(context.getString(R.string.csv_altitude));

        fieldDefnList.add(context.getString(R.string.csv_east));
        fieldDefnList.add(context.getString(R.string.csv_north));
        fieldDefnList.add(context.getString(R.string.csv_height));

        fieldDefnList.add(context.getString(R.string.csv_hdop));
        fieldDefnList.add(context.getString(R.string.csv_vdop));
        fieldDefnList.add(context.getString(R.string.csv_pdop));
        fieldDefnList.add(context.getString(R.string.csv_hrms));
        fieldDefnList.add(context.getString(R.string.csv_vrms));

        fieldDefnList.add(context.getString(R.string.csv_time));
        fieldDefnList.add(context.getString(R.string.csv_course));
        fieldDefnList.add(context.getString(R.string.csv_speed));
        fieldDefnList.add(context.getString(R.string.csv_sta_count));
        fieldDefnList.add(context.getString(R.string.csv_sta_status));
    }

    /**
     * Replaces known internal field names with localized labels; the match is exact and
     * case-sensitive, and any other name is returned unchanged. The MC and SM variants of length,
     * area and perimeter share one label each.
     */
    private static String convertToChinese(String fieldName, Context context) {
        String strName = fieldName;
        switch (fieldName){
            case "SMID":
                strName = context.getString(R.string.csv_id);
                break;
            case "SMX":
                strName = context.getString(R.string.csv_x);
                break;
            case "SMY":
                strName = context.getString(R.string.csv_y);
                break;
            case "SMLIBTILEID":
                strName = context.getString(R.string.csv_tile_id);
                break;
            case "SMUSERID":
                strName = context.getString(R.string.csv_user_id);
                break;
            case "SMGEOMETRYSIZE":
                strName = context.getString(R.string.csv_geometry_size);
                break;
            case "MCPHOTO":
                strName = context.getString(R.string.csv_photo);
                break;
            case "MCVOICE":
                strName = context.getString(R.string.csv_voice);
                break;
            case "MCVEDIO":
                strName = context.getString(R.string.csv_vedio);
                break;
            case "DATASETNAME":
                strName = context.getString(R.string.csv_dataset_name);
                break;
            case "OBJID":
                strName = context.getString(R.string.csv_object_id);
                break;
            case "SORTID":
                strName = context.getString(R.string.csv_sort_id);
                break;
            case "MCLENGTH":
                strName = context.getString(R.string.csv_length);
                break;
            case "MCAREA":
                strName = context.getString(R.string.csv_area);
                break;
            case "MCPERIMETER":
                strName = context.getString(R.string.csv_perimeter);
                break;
            case "SMLENGTH":
                strName = context.getString(R.string.csv_length);
                break;
            case "SMAREA":
                strName = context.getString(R.string.csv_area);
                break;
            case "SMPERIMETER":
                strName = context.getString(R.string.csv_perimeter);
                break;
        }

        return strName;
    }
}
