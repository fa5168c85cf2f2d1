/*
 * Wraps one OGR Feature behind IFeature and forwards geometry and typed field reads and writes to
 * it, by field index or by name. Geometry is exchanged through McGeometry and GeometryFactory.
 * Date-time values move between epoch milliseconds and OGR's separate year-to-second parts, using
 * GregorianCalendar in the default time zone. setFrom copies another IFeature's values field by
 * field, choosing each getter from this feature's own field types via EnumConverter. The setters
 * forward the value and report NONE without checking OGR for errors.
 */
package com.cyroto.gis.gdal;

import com.cyroto.gis.FieldType;
import com.cyroto.gis.HError;
import com.cyroto.gis.IFeature;
import com.cyroto.gis.IFeatureFieldsMap;
import com.cyroto.gis.IFieldDefn;
import com.cyroto.gis.IGeometry;
import com.cyroto.gis.geometry.GeometryFactory;
import com.cyroto.gis.geometry.McGeometry;
import com.cyroto.log.logger.L;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.gdal.ogr.Feature;
import org.gdal.ogr.FieldDefn;
import org.gdal.ogr.Geometry;

public class OgrFeature implements IFeature {

    Feature feature;

    public OgrFeature(Feature feature) {
        this.feature = feature;
    }

    public Feature getOgrObj() {
        return feature;
    }

    /**
     * 此处抛出错误的时候最好寻找下原因
     */
    @Override
    public HError setGeometry(IGeometry geometry) {
        // Only McGeometry carries an OGR Geometry that can be handed over, so any other IGeometry
        // is refused with UNSUPPORTED_GEOMETRY_TYPE. The OGR return code is translated by
        // EnumConverter.fromOgrError.
        if (geometry instanceof McGeometry) {
            Geometry geo = ((McGeometry) geometry).getGeometry();
            return EnumConverter.fromOgrError(feature.SetGeometry(geo));
        }

        return HError.UNSUPPORTED_GEOMETRY_TYPE;
    }
    @Override
    public IGeometry getGeometry() {
        // Wraps the geometry reference held by the feature rather than a copy of it.
        return GeometryFactory.makeFromOgr(feature.GetGeometryRef());
    }

    @Override
    public int getFieldCount() {
        return feature.GetFieldCount();
    }

    @Override
    public boolean getFieldAsBool(String strName) {
        // Booleans are held in integer fields.
        return feature.GetFieldAsInteger(strName) != 0;
    }

    @Override
    public String getFieldAsString(int iField) {
        // Starts as the empty string, so a read that throws prints the stack trace and returns ""
        // instead of propagating the exception.
        String str = "";
        try {
            str = feature.GetFieldAsString(iField);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return str;
    }

    @Override
    public String getFieldAsString(String strName) {
        String str = "";
        try {
            str = feature.GetFieldAsString(strName);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return str;
    }

    @Override
    public int getFieldAsInteger(int iField) {
        return feature.GetFieldAsInteger(iField);
    }

    @Override
    public int getFieldAsInteger(String strName) {
        return feature.GetFieldAsInteger(strName);
    }

    @Override
    public double getFieldAsDouble(int iField) {
        return feature.GetFieldAsDouble(iField);
    }

    @Override
    public double getFieldAsDouble(String strName) {
        return feature.GetFieldAsDouble(strName);
    }

    @Override
    public long getFieldAsDateTime(int iField) {

        // Single-element arrays act as out-parameters: the OGR binding writes each date part into
        // index 0.
        int[] year = new int[1];
        int[] month = new int[1];
        int[] day = new int[1];
        int[] hour = new int[1];
        int[] minute = new int[1];
        float[] second = new float[1];
        int[] timezone = new int[1];
        feature.GetFieldAsDateTime(iField, year, month, day, hour, minute, second, timezone);

        // Calendar months are zero-based, hence month - 1. Only whole seconds go into the
        // calendar, and the fraction is added as milliseconds afterwards. The timezone value read
        // from OGR is not used, so the default time zone applies. Example: second 12.25 gives 12
        // seconds here and 250 ms added.
        GregorianCalendar c = new GregorianCalendar(year[0], month[0] - 1, day[0], hour[0], minute[0], (int)second[0]);
        // add the fractional seconds as milliseconds
        return c.getTime().getTime() + (int)((second[0] - (int)second[0]) * 1000);
    }

    @Override
    public long getFieldAsDateTime(String strName) {
        // Resolves the name to an index and lets the index overload do the conversion.
        int iField = getFieldIndex(strName);
        return getFieldAsDateTime(iField);
    }

    @Override
    public String getFieldAsHexString(String strName) {
        // Builds the string from the raw field bytes using the platform default charset.
        return new String(feature.GetFieldAsBinary(strName));
    }

    @Override
    public String getFieldAsHexString(int iField) {
        return new String(feature.GetFieldAsBinary(iField));
    }

    @Override
    public IFieldDefn getFieldAt(int index) {
        // Each call creates a new OgrFieldDefn around the feature's own field definition
        // reference.
        return new OgrFieldDefn(feature.GetFieldDefnRef(index));
    }

    @Override
    public int getFieldIndex(String fieldName) {
        return feature.GetFieldIndex(fieldName);
    }

    @Override
    public HError setField(int iField, String strValue) {
        feature.SetField(iField, strValue);
        return HError.NONE;
    }

    @Override
    public HError setField(String strName, String strValue) {
        feature.SetField(strName, strValue);
        return HError.NONE;
    }

    @Override
    public HError setField(int iField, int value){
        feature.SetField(iField, value);
        return HError.NONE;
    }

    @Override
    public HError setField(String strName, int value) {
        feature.SetField(strName, value);
        return HError.NONE;
    }

    @Override
    public HError setField(int iField, double value) {
        feature.SetField(iField, value);
        return HError.NONE;
    }

    @Override
    public HError setField(String strName, double value) {
        feature.SetField(strName, value);
        return HError.NONE;
    }

    @Override
    public HError setField(int iField, long dateTimeMillionSecond) {

        // Splits epoch milliseconds into parts in the default time zone. MONTH is zero-based, so 1
        // is added, and milliseconds become the fraction of the seconds value. Example: 1500 ms
        // past a minute gives second 1.5. The final 0 is passed as the time-zone argument.
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(dateTimeMillionSecond);
        feature.SetField(iField,
                calendar.get(GregorianCalendar.YEAR),
                calendar.get(GregorianCalendar.MONTH) + 1,
                calendar.get(GregorianCalendar.DAY_OF_MONTH),
                calendar.get(GregorianCalendar.HOUR_OF_DAY),
                calendar.get(GregorianCalendar.MINUTE),
                calendar.get(GregorianCalendar.SECOND) + (float)calendar.get(GregorianCalendar.MILLISECOND) / 1000.0f,
                0);

        return HError.NONE;
    }

    @Override
    public HError setField(String strName, long dateTimeMillionSecond) {
        // An unknown name gives the -1 index from GetFieldIndex, which is passed on unchanged.
        int index = feature.GetFieldIndex(strName);
        return setField(index, dateTimeMillionSecond);
    }


    @Override
    public HError setFieldBinaryFromHexString(int iField, String pszValue) {
        feature.SetFieldBinaryFromHexString(iField, pszValue);
        return HError.NONE;
    }

    @Override
    public HError setFieldBinaryFromHexString(String strName, String pszValue) {
        feature.SetFieldBinaryFromHexString(strName, pszValue);
        return HError.NONE;
    }


    @Override
    public HError setFrom(IFeature other) {

        // Walks this feature's fields, not the other feature's, and reads each value from other by
        // this feature's field name. A field missing from other yields whatever other returns for
        // an unknown name.
        for (int i = 0;i < feature.GetFieldCount();i ++)
        {
            FieldDefn fieldDefn = feature.GetFieldDefnRef(i);
            String fieldName = fieldDefn.GetName();

            L.d(fieldName);

            // The target field's OGR type and sub-type choose the getter on other. Booleans and
            // integers are read as integers, so a boolean is copied as 0 or a nonzero value.
            FieldType fieldType = EnumConverter.fromOgrFieldType(fieldDefn.GetFieldType(),fieldDefn.GetSubType());
            switch (fieldType)
            {
                case BOOLEAN:
                    feature.SetField(fieldName,other.getFieldAsInteger(fieldName));

                    L.d(String.valueOf(other.getFieldAsInteger(fieldName)));
                    break;
                case INTEGER:
                    feature.SetField(fieldName,other.getFieldAsInteger(fieldName));
                    L.d(String.valueOf(other.getFieldAsInteger(fieldName)));
                    break;
                case REAL:
                    feature.SetField(fieldName,other.getFieldAsDouble(fieldName));
                    L.d(String.valueOf(other.getFieldAsDouble(fieldName)));
                    break;
                case STRING:
                    feature.SetField(fieldName,other.getFieldAsString(fieldName));
                    L.d(other.getFieldAsString(fieldName));
                    break;
                case DATE_TIME:
                    // Uses the same millisecond-to-parts split as setField(int, long): month plus
                    // one, milliseconds folded into fractional seconds, and time-zone argument 0.
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(other.getFieldAsDateTime(fieldName));

                    feature.SetField(fieldName,
                            cal.get(Calendar.YEAR),
                            cal.get(Calendar.MONTH) + 1,
                            cal.get(Calendar.DAY_OF_MONTH),
                            cal.get(Calendar.HOUR_OF_DAY),
                            cal.get(Calendar.MINUTE),
                            cal.get(Calendar.SECOND)+cal.get(Calendar.MILLISECOND)/1000.0f,
                            0);
                    // Reads the value again only to log it as a Date.
                    Date date = new Date(other.getFieldAsDateTime(fieldName));
                    L.d(date.toString());
                    break;
                default:
                    feature.SetField(fieldName,other.getFieldAsHexString(fieldName));
                    L.d(other.getFieldAsHexString(fieldName));
                    break;
            }
        }
        // Reports NONE whatever the individual SetField calls did.
        return HError.NONE;
    }

    @Override
    public boolean equal(IFeature feature) {
        return false;
    }

    @Override
    public void Edit() {

    }

    @Override
    public void Update() {

    }

    @Override
    public long getID() {
        return 0;
    }


    @Override
    public HError setFeature(IFeatureFieldsMap feature) {
        return HError.FAILURE;
    }

}
