/*
 * Holds an OSR SpatialReference behind the ISpatialReference interface, and getOgrObj hands that
 * same object back to code that calls GDAL.
 */
package com.cyroto.gis.gdal;

import com.cyroto.gis.ISpatialReference;

import org.gdal.osr.SpatialReference;

/**
 * Wrapper of SpatialReference.
 * Implements the ISpatialReference interface.
 */
public class OgrSpatialReference implements ISpatialReference {
    SpatialReference spatialReference;

    public OgrSpatialReference(SpatialReference spatialReference) {
        this.spatialReference = spatialReference;
    }

    public SpatialReference getOgrObj() {
        return spatialReference;
    }
}
