/*
 * Names the four data formats a file extension can be mapped to.
 */
package com.cyroto.mapcloud3.importplugin.shp.contants;

public class Enum {
    public enum  DataType {
        shp,
        dxf,
        kml,
        gpx;
    }
}
