/*
 * Pairs a geographic coordinate system with projection parameters, an integer projection code and
 * a type ID, each with a getter and setter. GetCoordinate returns an untyped Object, and
 * SetToWorkSpace takes no arguments.
 */
package com.cyroto.mapcloud3.coordinateSystem;

public interface IProjectCoordinateSystem {
    public abstract  IProjectGeoCoordSys GetGeoCoordSys();

    public abstract void SetGeoCoordSys(IProjectGeoCoordSys geoCoordSys);

    public abstract IProjectParameters GetPrjParams();

    public abstract void SetPrjParams(IProjectParameters prjParams);

    public abstract Object GetCoordinate();

    public abstract int GetProjection();

    public abstract void SetProjection(int projection);

    public abstract int GetTypeID();

    public abstract void SetTypeID(int typeId);

    public abstract void SetToWorkSpace();
}
