/*
 * Holds projection parameters in one engine PrjParams. Each setter writes one field and each
 * getter returns it unchanged, with no range checks, and fields never set keep whatever PrjParams
 * starts with. ProjectCoordinateSystem reads all ten getters into a new engine struct, and fills
 * these setters when it reads the values back.
 */
package com.cyroto.mapcloud3.coordinateSystem.impl;

import com.android.gis.PrjParams;
import com.cyroto.mapcloud3.coordinateSystem.IProjectParameters;

public class ProjectParameters implements IProjectParameters {

    private PrjParams prjParams = new PrjParams();

    @Override
    public void setCenterMeridian(double longitudeInDgreeFormat) {
        // Pairs with getCentralMeridian, not a getter of the same name, so a search for the getter
        // under the setter's name finds nothing.
        prjParams.dCentralMeridian = longitudeInDgreeFormat;
    }

    @Override
    public void setCenterParallel(double latitudeValue) {
        // The interface's center-parallel pair maps onto the engine field dCentralParallel.
        prjParams.dCentralParallel = latitudeValue;
    }

    @Override
    public void setFalseEasting(double dFalseEasting) {
        prjParams.dFalseEasting = dFalseEasting;
    }

    @Override
    public void setFalseNorthing(double dFalseNorthing) {
        prjParams.dFalseNorthing = dFalseNorthing;
    }

    @Override
    public void setScaleFactor(double dScaleFactor) {
        // Copied as given; zero or negative scale factors are not rejected here.
        prjParams.dScaleFactor = dScaleFactor;
    }

    @Override
    public void setAzimuth(double dAzimuth) {
        prjParams.dAzimuth = dAzimuth;
    }

    @Override
    public void setStandardParallel1(double latitudeValue) {
        prjParams.dStandardParallel1 = latitudeValue;
    }

    @Override
    public void setStandardParallel2(double latitudeValue) {
        prjParams.dStandardParallel2 = latitudeValue;
    }

    @Override
    public void setFirstPointLongitude(double longitudeInDgreeFormat) {
        prjParams.dFirstPointLongitude = longitudeInDgreeFormat;
    }

    @Override
    public void setSecondPointLongitude(double longitudeInDgreeFormat) {
        prjParams.dSecondPointLongitude = longitudeInDgreeFormat;
    }

    @Override
    public double getCentralMeridian() {
        return prjParams.dCentralMeridian;
    }

    @Override
    public double getSecondPointLongitude() {
        return prjParams.dSecondPointLongitude;
    }

    @Override
    public double getFirstPointLongitude() {
        return prjParams.dFirstPointLongitude;
    }

    @Override
    public double getStandardParallel2() {
        return prjParams.dStandardParallel2;
    }

    @Override
    public double getAzimuth() {
        return prjParams.dAzimuth;
    }

    @Override
    public double getCenterParallel() {
        return prjParams.dCentralParallel;
    }

    @Override
    public double getFalseEasting() {
        return prjParams.dFalseEasting;
    }

    @Override
    public double getFalseNorthing() {
        return prjParams.dFalseNorthing;
    }

    @Override
    public double getScaleFactor() {
        return prjParams.dScaleFactor;
    }

    @Override
    public double getStandardParallel1() {
        return prjParams.dStandardParallel1;
    }
}
