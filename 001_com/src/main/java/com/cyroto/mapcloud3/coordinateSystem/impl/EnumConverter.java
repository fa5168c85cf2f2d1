/*
 * Static converters between the integer codes stored by the GIS library, the config and the
 * preferences, and the app's enums. Each converter starts from a default, so unknown inputs never
 * throw and instead fall back to that default.
 */
package com.cyroto.mapcloud3.coordinateSystem.impl;

import com.cyroto.mapcloud3.contants.Enum.CoordDisplay;
import com.cyroto.mapcloud3.contants.Enum.GeoCoordinateType;

public class EnumConverter {

    /**
     * 4326 gives WGS84, 4214 gives BEIJING954, 37312 gives XIAN1980 and 37313 gives CGCS2000. Any
     * other code, including 0, gives USERDEFINE.
     */
    public static GeoCoordinateType toGeoCoordinateType(int type) {
        GeoCoordinateType geoCoordinateType;
        switch (type) {
            case 4326:
                geoCoordinateType = GeoCoordinateType.WGS84;
                break;
            case 4214:
                geoCoordinateType = GeoCoordinateType.BEIJING954;
                break;
            case 37312:
                geoCoordinateType = GeoCoordinateType.XIAN1980;
                break;
            case 37313:
                geoCoordinateType = GeoCoordinateType.CGCS2000;
                break;
            default:
                geoCoordinateType = GeoCoordinateType.USERDEFINE;
                break;
        }
        return geoCoordinateType;
    }

    /**
     * THREEPARAMS gives 9603 and SEVENPARAMS gives 9604. The starting 9604 is replaced by both
     * cases.
     */
    public static int toTransMethod(Enum.TransparamType transparamType) {
        int result = 9604;
        switch (transparamType) {
            case THREEPARAMS:
                result = 9603;
                break;
            case SEVENPARAMS:
                result = 9604;
                break;
        }
        return result;
    }

    /**
     * Reverses toTransMethod. Only 9603 gives THREEPARAMS; any other code reads as SEVENPARAMS, so
     * both constants survive a round trip.
     */
    public static Enum.TransparamType fromParams(int type) {
        Enum.TransparamType result = Enum.TransparamType.SEVENPARAMS;
        switch (type) {
            case 9604:
                result = Enum.TransparamType.SEVENPARAMS;
                break;
            case 9603:
                result = Enum.TransparamType.THREEPARAMS;
                break;
        }
        return result;
    }

    /**
     * A stored 0 gives Degree and 1 gives Degree_Minutes_Seconds. Any other stored value falls
     * back to Degree.
     */
    public static CoordDisplay fromSharePerformance(int coordDisplay) {
        CoordDisplay result = CoordDisplay.Degree;
        switch (coordDisplay) {
            case 0:
                result = CoordDisplay.Degree;
                break;
            case 1:
                result = CoordDisplay.Degree_Minutes_Seconds;
                break;
        }
        return result;
    }

    /**
     * Reverses fromSharePerformance. Any display without a case here stays 0, which is Degree.
     */
    public static int toSharePerformance(CoordDisplay type) {
        int result = 0;
        switch (type) {
            case Degree:
                result = 0;
                break;
            case Degree_Minutes_Seconds:
                result = 1;
                break;
        }
        return result;
    }

    /**
     * 7, 3 and 0 give SEVEN, THREE and CALIBRATION. Any other value, not only -1, gives NONE, and
     * 0 means calibration rather than none.
     */
    public static Enum.SettingType settingTypeFromConfig(int type) {
        Enum.SettingType result = Enum.SettingType.NONE;
        switch (type) {
            case 7:
                result = Enum.SettingType.SEVEN;
                break;
            case 3:
                result = Enum.SettingType.THREE;
                break;
            case 0:
                result = Enum.SettingType.CALIBRATION;
                break;
            case -1:
                result = Enum.SettingType.NONE;
                break;
        }
        return result;
    }

    /**
     * Reverses settingTypeFromConfig, and all four constants round-trip, for example CALIBRATION
     * to 0 and back.
     */
    public static int settingTypeToConfig(Enum.SettingType type) {
        int result = -1;
        switch (type) {
            case SEVEN:
                result = 7;
                break;
            case THREE:
                result = 3;
                break;
            case CALIBRATION:
                result = 0;
                break;
            case NONE:
                result = -1;
                break;
        }
        return result;
    }
}
