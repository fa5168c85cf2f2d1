/*
 * Holds one engine projected coordinate system and translates between it and the app's
 * coordinate-system interfaces. The setters copy values from interface objects into fresh engine
 * structs and hand them to prjCoordSys. The getters read the engine values back into new interface
 * objects made by CoordinateSystemFactory. SetToWorkSpace pushes that same prjCoordSys to the
 * current workspace's first data source and to the map view, so the geographic system, projection,
 * type id and parameters should be set before it is called.
 */
package com.cyroto.mapcloud3.coordinateSystem.impl;

import com.android.gis.DataSource;
import com.android.gis.GeoCoordSys;
import com.android.gis.PrjCoordSys;
import com.android.gis.PrjParams;
import com.cyroto.gis.IWorkSpace;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.androidgis.AndroidGisDataSource;
import com.cyroto.mapcloud3.androidgis.AndroidGisMapView;
import com.cyroto.mapcloud3.androidgis.AndroidGisWorkSpace;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.coordinateSystem.IProjectCoordinateSystem;
import com.cyroto.mapcloud3.coordinateSystem.IProjectGeoCoordSys;
import com.cyroto.mapcloud3.coordinateSystem.IProjectParameters;
import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;

public class ProjectCoordinateSystem implements  IProjectCoordinateSystem {

    /**
     * The only state of this class: every setter writes into it, every getter reads from it, and
     * SetToWorkSpace and GetCoordinate hand out this same instance.
     */
    PrjCoordSys prjCoordSys = new PrjCoordSys();


    @Override
    public void SetGeoCoordSys(IProjectGeoCoordSys currentGeoCoordinateSys) {
        // A new GeoCoordSys is built on each call. Only type id, axis and flattening are copied,
        // and any other fields keep their constructor values. The ellipsoid screens give the
        // inverse flattening: a value above 1 is turned into the flattening the engine keeps.
        GeoCoordSys tGeoSys = new GeoCoordSys();
        tGeoSys.setTypeID(currentGeoCoordinateSys.getTypeId());
        tGeoSys.dAxis = currentGeoCoordinateSys.getAxis();
        double flatten = currentGeoCoordinateSys.getFlatten();
        tGeoSys.dFlatten = flatten > 1 ? 1 / flatten : flatten;
        prjCoordSys.SetGeoCoordSys(tGeoSys);
    }

    @Override
    public void SetProjection(int projection) {
        prjCoordSys.SetProjection(projection);
    }

    @Override
    public void SetTypeID(int id) {
        prjCoordSys.SetTypeID(id);
    }

    @Override
    public void SetPrjParams(IProjectParameters currentProjectParams) {
        // Each call builds a fresh PrjParams from the argument's ten getters and passes it in one
        // SetPrjParams call; the argument object itself is not kept.
        PrjParams tParams = new PrjParams();
        tParams.dCentralMeridian = currentProjectParams.getCentralMeridian();
        tParams.dSecondPointLongitude = currentProjectParams.getSecondPointLongitude();
        tParams.dFirstPointLongitude = currentProjectParams.getFirstPointLongitude();
        tParams.dStandardParallel2 = currentProjectParams.getStandardParallel2();
        tParams.dAzimuth = currentProjectParams.getAzimuth();
        tParams.dCentralParallel = currentProjectParams.getCenterParallel();
        tParams.dFalseEasting = currentProjectParams.getFalseEasting();
        tParams.dFalseNorthing = currentProjectParams.getFalseNorthing();
        tParams.dScaleFactor = currentProjectParams.getScaleFactor();
        tParams.dStandardParallel1 = currentProjectParams.getStandardParallel1();
        prjCoordSys.SetPrjParams(tParams);
    }

    @Override
    public IProjectGeoCoordSys GetGeoCoordSys() {
        // The engine keeps the flattening, not its inverse, and it comes back as stored: after
        // SetGeoCoordSys with 298.257223563 this yields about 0.0033528. Passing the result back
        // into SetGeoCoordSys leaves it unchanged, since a value of at most 1 is not inverted.
        IProjectGeoCoordSys geoCoordSys = CoordinateSystemFactory.makeProjectCoordSys();
        geoCoordSys.setAxis(prjCoordSys.GetGeoCoordSys().dAxis);
        geoCoordSys.setFlatten(prjCoordSys.GetGeoCoordSys().dFlatten);
        geoCoordSys.setTypeId(prjCoordSys.GetGeoCoordSys().getTypeID());
        return geoCoordSys;
    }

    @Override
    public IProjectParameters GetPrjParams() {
        // A new parameters object is returned on each call, so changing it does not touch this
        // system until it is passed back through SetPrjParams.
        IProjectParameters parameters = CoordinateSystemFactory.makeProjectParams();
        parameters.setAzimuth(prjCoordSys.GetPrjParams().dAzimuth);
        parameters.setCenterMeridian(prjCoordSys.GetPrjParams().dCentralMeridian);
        parameters.setCenterParallel(prjCoordSys.GetPrjParams().dCentralParallel);
        parameters.setFalseEasting(prjCoordSys.GetPrjParams().dFalseEasting);
        parameters.setFalseNorthing(prjCoordSys.GetPrjParams().dFalseNorthing);
        parameters.setFirstPointLongitude(prjCoordSys.GetPrjParams().dFirstPointLongitude);
        parameters.setScaleFactor(prjCoordSys.GetPrjParams().dScaleFactor);
        parameters.setSecondPointLongitude(prjCoordSys.GetPrjParams().dSecondPointLongitude);
        parameters.setStandardParallel1(prjCoordSys.GetPrjParams().dStandardParallel1);
        parameters.setStandardParallel2(prjCoordSys.GetPrjParams().dStandardParallel2);
        return parameters;
    }

    @Override
    public int GetTypeID() {
        return prjCoordSys.GetTypeID();
    }

    @Override
    public int GetProjection() {
        return prjCoordSys.GetProjection();
    }

    @Override
    public void SetToWorkSpace() {
        // Only the data source at index 0 is updated, and only when the workspace is an
        // AndroidGisWorkSpace and that source is an AndroidGisDataSource; otherwise that step is
        // skipped and the map view is still updated. Any exception is logged and swallowed, so the
        // caller gets no signal, and a throw in the data-source step also skips the map view.
        try {
            IWorkSpace workSpace = ProjectManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).getCurrentWorkSpace();
            if (workSpace instanceof AndroidGisWorkSpace) {
                if (workSpace.getDataSource(0) instanceof AndroidGisDataSource) {
                    DataSource dataSource = ((AndroidGisDataSource)workSpace.getDataSource(0)).getAndroidGisDataSource();
                    dataSource.SetPrjCoordSys(prjCoordSys);
                }
            }
            AndroidGisMapView mapView = MapViewManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).getAndroidGisMapView();
            mapView.SetPrjCoordSys(prjCoordSys);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Override
    public Object GetCoordinate() {
        // Returns the internal engine object itself, so a caller that changes it changes what the
        // getters report and what SetToWorkSpace pushes.
        return prjCoordSys;
    }
}
