/*
 * Contract for a coordinate system. It covers the file path, name and type, projection parameters,
 * ellipsoid axis and flatten, seven-parameter datum values, and the horizontal and vertical
 * adjustment parameter sets. FromWGS84 and ToWGS84 each convert one IPoint3D and return a point.
 * HAdjustment and VAdjustment take a list of points and return nothing, so any result must appear
 * in the points passed in. The methods that take a double array and GnssInfo write their output
 * into that array and return a boolean for success.
 */
package com.cyroto.mapcloud3.coordinateSystem;

import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.mapcloud3.coordinateSystem.impl.Enum.TransparamType;

import java.util.ArrayList;

public interface ICoordinateSystem {

    public abstract String getCoordinateFilePath();

    public abstract String getCoordinateFileName();

    public abstract String getCoordinateName();

    public abstract void setCoordinateName(String name);
    /**
     * Paired flags for vertical and horizontal adjustment; each is read and written separately.
     */
    public abstract boolean isVAdjust();
    public abstract  void setVAdjust( boolean val);
    public abstract boolean isHAdjust();
    public abstract  void setHAdjust( boolean val);

    public abstract boolean isLatitudeLongitute();

    public abstract int getFileType();

    /**
     * Both the projected system and the transform parameters are exchanged as untyped Object, so
     * callers must cast to the type the implementation stores.
     */
    public abstract Object getPrjCoordSys();

    void setPrjCoordSys(Object prjCoordSys);

    public abstract Object getTransParams();

    public abstract double getFalseNorth();

    public abstract double getFalseEast();

    public abstract double getCenterLongitude();

    public abstract double getCenterLatitude();

    public abstract double getFirstStandardLatitude();

    public abstract double getSecondStandardLatitude();

    public abstract double getFirstPointLongitude();

    public abstract double getSecondPointLongitude();

    public abstract double getParamsAzimuth();

    public abstract double getCoordinateAzimuth();

    public abstract int  getProjectionName();

    public abstract double getGeoAxis() ;

    public abstract double getGeoFlatten() ;

    public abstract int getGeoTypeID() ;

    VAdjustParams getVerticalTransParams();

    HAdjustParams getPlanTransParams();

    /**
     * Returns an ICoordinateSystem instead of void, so the setter can sit in a call chain.
     */
    public abstract ICoordinateSystem setFileType(int type);

    void setPath(String path);

    void setName(String name);

    /**
     * Unlike ToWGS84, this takes a boolean that governs the horizontal adjustment step for the
     * conversion.
     */
    public abstract IPoint3D FromWGS84(IPoint3D point, boolean bHAdjustment);

    public abstract IPoint3D ToWGS84(IPoint3D point);


    /**
     * bReverse selects the direction of the adjustment applied to the whole list.
     */
    public abstract void HAdjustment(ArrayList<IPoint3D> points2D, boolean bReverse);


    public abstract void VAdjustment(ArrayList<IPoint3D> points2D, boolean bReverse);

    public abstract void setTransParams(Object params);

    /**
     * The array is the only output apart from the boolean, so callers should check the return
     * value before reading the array.
     */
    boolean localNeuToLocalBlh(double[] blh, GnssInfo mobileBootStrapStation);
    boolean srcBlhToSrcXyz(double[] XYZ, GnssInfo gnssInfo);

    boolean	from84BlhToLocalBlh(double[] blh,GnssInfo gnssInfo);
    public abstract double getProjectionFactor() ;
    public abstract double getStandardParallel2();

    public abstract double getStandardParallel1();

    public abstract double getProjectionHeight();
    public abstract void setProjectionHeight( double value);

    public abstract double getAverageLatitude();
    public abstract void setAverageLatitude(double val);

    public abstract double getProjectionElevation();

    public abstract int getEllipsoidName();
    public abstract double getScaleFactor() ;

    public abstract double getTranslateX();

    public abstract double getTranslateY();

    public abstract double getTranslateZ();

    public abstract  double getRotationX();

    public abstract  double getRotationY();

    public abstract double getRotationZ();

    public abstract double getScaleDifference();

    /**
     * Setters for the datum transform state, taking the enum type and whole adjustment parameter
     * objects.
     */
    void clearParams7();
    void setTransType(TransparamType type);
    void setHAdjustParams(HAdjustParams params);
    void setVAdjustParams(VAdjustParams params);

}
