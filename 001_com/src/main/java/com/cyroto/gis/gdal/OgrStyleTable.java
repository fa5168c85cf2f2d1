/*
 * Wraps an OGR StyleTable as an IStyleTable, and getOgrObj returns the instance it was built with
 * for calls into GDAL.
 */
package com.cyroto.gis.gdal;

import com.cyroto.gis.IStyleTable;

import org.gdal.ogr.StyleTable;

/**
 * Wrapper of StyleTable.
 * Implements the IStyleTable interface.
 */
public class OgrStyleTable implements IStyleTable {
    StyleTable styleTable;

    public OgrStyleTable(StyleTable styleTable) {
        this.styleTable = styleTable;
    }

    public StyleTable getOgrObj() {
        return styleTable;
    }

}
