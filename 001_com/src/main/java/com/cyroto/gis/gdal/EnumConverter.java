/*
 * Static lookups translate between the com.cyroto.gis enums and the integer codes and driver names
 * used by the GDAL/OGR bindings. OgrFeature, OgrFieldDefn, OgrLayerDefine and OgrDataSource call
 * these methods to turn OGR geometry, error and field-type codes into project enums and back. An
 * input that a method does not list falls back to a catch-all value instead of throwing. A null
 * enum or a null name argument still makes the switch throw a NullPointerException.
 */
package com.cyroto.gis.gdal;

import com.cyroto.gis.FieldType;
import com.cyroto.gis.GeometryType;
import com.cyroto.gis.HError;
import com.cyroto.gis.VectorFile;

/**
 *       类型转换工具类
 */

public class EnumConverter {

    /**
     * Only codes 1 to 3 are recognised, and any other code becomes UNKNOWN. A round trip through
     * fromGeometryType therefore keeps its value only for POINT, LINE_STRING and POLYGON.
     */
    public static GeometryType fromWbkType(int wkbType) {
        switch (wkbType) {
            case 1:
                return GeometryType.POINT;
            case 2:
                return GeometryType.LINE_STRING;
            case 3:
                return GeometryType.POLYGON;
            default:
                return GeometryType.UNKNOWN;
        }
    }

    /**
     * UNKNOWN, or any geometry enum not listed, returns -1. OgrDataSource.createLayer passes that
     * value straight to CreateLayer as the geometry code.
     */
    public static int fromGeometryType(GeometryType geometryType) {
        switch (geometryType) {
            case POINT:
                return 1;
            case LINE_STRING:
                return 2;
            case POLYGON:
                return 3;
            default:
                return -1;
        }

    }

    /**
     * Codes 0 to 9 map one-to-one in the order shown, and anything else becomes UNKNOWN.
     * OgrFeature.setGeometry feeds the raw return value of SetGeometry through here.
     */
    public static HError fromOgrError(int error) {
        switch (error) {
            case 0:
                return HError.NONE;
            case 1:
                return HError.NOT_ENOUGH_DATA;
            case 2:
                return HError.NOT_ENOUGH_MEMORY;
            case 3:
                return HError.UNSUPPORTED_GEOMETRY_TYPE;
            case 4:
                return HError.UNSUPPORTED_OPERATION;
            case 5:
                return HError.CORRUPT_DATA;
            case 6:
                return HError.FAILURE;
            case 7:
                return HError.UNSUPPORTED_SRS;
            case 8:
                return HError.INVALID_HANDLE;
            case 9:
                return HError.NON_EXISTING_FEATURE;
            default:
                return HError.UNKNOWN;
        }
    }

    /**
     * The sub-type matters only for code 0: sub-type 1 gives BOOLEAN and any other sub-type gives
     * INTEGER. Several codes collapse to one value. For example, 2, 3 and 12 all give REAL, while
     * 1, 7, 8, 13 and unlisted codes give BINARY. Converting back with toOgrFieldType therefore
     * does not always return the original code.
     */
    public static FieldType fromOgrFieldType(int ogrType, int subType) {
        switch (ogrType) {
            case 0:
                return subType == 1 ? FieldType.BOOLEAN : FieldType.INTEGER;
            case 1:
                return FieldType.BINARY;
            case 2:
            case 3:
            case 12:
                return FieldType.REAL;
            case 4:
            case 6:
                return FieldType.STRING;
            case 7:
                return FieldType.BINARY;
            case 8:
            case 13:
                return FieldType.BINARY;
            case 9:
            case 10:
            case 11:
                return FieldType.DATE_TIME;
            default:
                return FieldType.BINARY;
        }
    }

    /**
     * BOOLEAN and INTEGER both return 0 here, so only toOgrFieldSubType tells them apart. Example:
     * BOOLEAN gives type 0 with sub-type 1, which fromOgrFieldType reads back as BOOLEAN.
     */
    public static int toOgrFieldType(FieldType type) {
        switch (type) {
            case DATE_TIME:
                return 11;
            case REAL:
                return 2;
            case BINARY:
                return 8;
            case BOOLEAN:
                return 0;
            case INTEGER:
                return 0;
            case STRING:
                return 4;
            default:
                return 8;
        }
    }

    public static int toOgrFieldSubType(FieldType type) {
        return type == FieldType.BOOLEAN ? 1 : 0;
    }

    /**
     * A null result means no driver name is mapped for that VectorFile value.
     */
    public static String driverNameFromType(VectorFile type) {
        switch (type) {
            case CSV:
                return "CSV";
            case DXF:
                return "DXF";
            case GPX:
                return "GPX";
            case KML:
                return "KML";
            case SHP:
                return "ESRI Shapefile";
            default:
                return null;
        }
    }

    /**
     * The name must match exactly, including case. An unlisted name returns null.
     */
    public static VectorFile driverTypeFromName(String name) {
        switch (name) {
            case "CSV":
                return VectorFile.CSV;
            case "DXF":
                return VectorFile.DXF;
            case "GPX":
                return VectorFile.GPX;
            case "KML":
                return VectorFile.KML;
            case "ESRI Shapefile":
                return VectorFile.SHP;
            default:
                return null;
        }
    }


    /**
     * These values form a separate code set from the OGR codes used by toOgrFieldType. BINARY and
     * any unlisted type go out as 11, which toFieldType reads back as BINARY through its default
     * branch.
     */
    public static int fromFieldType(FieldType fieldType) {
        switch (fieldType) {
            case INTEGER:
                return 4;
            case BOOLEAN:
                return 1;
            case REAL:
                return 7;
            case STRING:
                return 10;
            case DATE_TIME:
                return 8;
            default:
                return 11;
        }
    }

    /**
     * Both 6 and 7 read as REAL. Every unlisted code, including 11, reads as BINARY.
     */
    public static FieldType toFieldType(int fieldType) {
        switch (fieldType) {
            case 4:
                return FieldType.INTEGER;
            case 7:
            case 6:
                return FieldType.REAL;
            case 1:
                return FieldType.BOOLEAN;
            case 8:
                return FieldType.DATE_TIME;
            case 10:
                return FieldType.STRING;
            default:
                return FieldType.BINARY;
        }
    }
}
