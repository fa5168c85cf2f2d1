/*
 * Getter and setter pairs for projection parameters: scale factor, azimuth, central meridian and
 * parallel, false easting and northing, two standard parallels, and two point longitudes.
 */
package com.cyroto.mapcloud3.coordinateSystem;

public interface IProjectParameters {
    double getScaleFactor();

    void setScaleFactor(double scaleFactor);

    double getAzimuth();

    void setAzimuth(double azimuth);

    double getCentralMeridian();

    /**
     * The setter is named setCenterMeridian while its getter is getCentralMeridian, so a search
     * for one name will not find the other.
     */
    void setCenterMeridian(double centerMeridian);

    void setCenterParallel(double centerParallel);

    double getCenterParallel();

    double getFalseEasting();

    void setFalseEasting(double falseEasting);

    double getFalseNorthing();

    void setFalseNorthing(double falseNorthing);

    double getStandardParallel1();

    void setStandardParallel1(double standardParallel1);

    double getStandardParallel2();

    void setStandardParallel2(double standardParallel2);

    double getFirstPointLongitude();

    void setFirstPointLongitude(double firstPointLongitude);

    double getSecondPointLongitude();

    void setSecondPointLongitude(double secondPointLongitude);
}
