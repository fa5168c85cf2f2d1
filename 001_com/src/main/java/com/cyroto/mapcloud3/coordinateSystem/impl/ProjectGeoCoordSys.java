/*
 * Thin wrapper over one engine GeoCoordSys: each setter writes a single field and each getter
 * reads it back, with no checks or conversion.
 */
package com.cyroto.mapcloud3.coordinateSystem.impl;

import com.android.gis.GeoCoordSys;
import com.cyroto.mapcloud3.coordinateSystem.IProjectGeoCoordSys;

public class ProjectGeoCoordSys implements IProjectGeoCoordSys {

    private GeoCoordSys geoCoordSys = new GeoCoordSys();

    @Override
    public void setTypeId(int geoSysID) {
        this.geoCoordSys.setTypeID(geoSysID);
    }

    @Override
    public void setAxis(double longAxis) {
        this.geoCoordSys.dAxis = longAxis;
    }

    @Override
    public void setFlatten(double flatten) {
        // Stored as given; unlike ProjectCoordinateSystem.SetGeoCoordSys, no inverse flattening is
        // turned into flattening here.
        this.geoCoordSys.dFlatten = flatten;
    }

    @Override
    public int getTypeId() {
        return this.geoCoordSys.getTypeID();
    }

    @Override
    public double getAxis() {
        return this.geoCoordSys.dAxis;
    }

    @Override
    public double getFlatten() {
        return this.geoCoordSys.dFlatten;
    }
}
