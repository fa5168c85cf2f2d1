/*
 * Converts the app GeometryType and FieldType enums to and from integer codes. Geometry uses 1 for
 * point, 3 for line string and 5 for polygon in both directions. Other geometries give -1 one way
 * and UNKNOWN the other way. Field codes do not always round-trip: codes 6 and 7 both become REAL,
 * and REAL goes back out as 7.
 */
package com.cyroto.mapcloud3.androidgis;

import com.cyroto.gis.FieldType;
import com.cyroto.gis.GeometryType;

public class EnumConverter {

    /**
     * 转几何类型Type
     */
    public static int fromGeometryType(GeometryType geometryType) {
        // Geometry types other than the three listed give -1. A null argument makes the switch
        // throw NullPointerException.
        int type = -1;

        switch (geometryType) {

            case POINT:
                type = 1;
                break;

            case LINE_STRING:
                type = 3;
                break;

            case POLYGON:
                type = 5;
                break;

            default:
                break;
        }

        return type;
    }

    /**
     * 按照WKB类型值转几何类型
     */
    public static GeometryType fromWbkType(int wbkType) {
        // Any code other than 1, 3 or 5 gives UNKNOWN.
        GeometryType geometryType = GeometryType.UNKNOWN;

        switch (wbkType) {

            case 1:
                geometryType = GeometryType.POINT;
                break;

            case 3:
                geometryType = GeometryType.LINE_STRING;
                break;

            case 5:
                geometryType = GeometryType.POLYGON;
                break;
        }

        return geometryType;
    }

    public static int fromFieldType(FieldType fieldType) {
        // Unlisted field types, BINARY among them, get 11, which toFieldType turns back into
        // BINARY.
        int type = 11;

        switch (fieldType) {

            case BOOLEAN:
                type = 1;
                break;

            case INTEGER:
                type = 4;
                break;

            case REAL:
                type = 7;
                break;

            case STRING:
                type = 10;
                break;

            case DATE_TIME:
                type = 8;
                break;

            default:
                break;
        }

        return type;
    }

    /**
     * 转FieldType
     */
    public static FieldType toFieldType(int type) {
        FieldType fieldType;

        switch (type) {
            case 1:
                fieldType = FieldType.BOOLEAN;
                break;
            case 4:
                fieldType = FieldType.INTEGER;
                break;
            // Both codes map to REAL, so code 6 comes back as 7 from fromFieldType.
            case 6:
            case 7:
                fieldType = FieldType.REAL;
                break;
            case 8:
                fieldType = FieldType.DATE_TIME;
                break;
            case 10:
                fieldType = FieldType.STRING;
                break;
            // Every unlisted code, 11 included, becomes BINARY.
            default:
                fieldType = FieldType.BINARY;
                break;

        }

        return fieldType;
    }
}
