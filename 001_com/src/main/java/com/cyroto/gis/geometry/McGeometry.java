/*
 * Base class for the geometry wrappers; each holds one OGR Geometry set by the subclass
 * constructor. getGeometryInWKT returns an independent copy made by exporting to WKT and parsing
 * that text back.
 */
package com.cyroto.gis.geometry;

import com.cyroto.gis.IGeometry;

import org.gdal.ogr.Geometry;
import org.gdal.ogr.ogr;

public abstract class McGeometry implements IGeometry {
    protected Geometry geometry;

    public Geometry getGeometry() {
        return geometry;
    }

    public Geometry getGeometryInWKT() {
        return ogr.CreateGeometryFromWkt(geometry.ExportToWkt());
    }
}
