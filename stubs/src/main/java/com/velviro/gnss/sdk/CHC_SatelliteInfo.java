/*
 * Stand-in for the receiver SDK (com.velviro.gnss.sdk), which the first commit lacks: one satellite.
 */
package com.velviro.gnss.sdk;

public class CHC_SatelliteInfo {
    private float snrL1;
    private float snrL2;
    private float snrL5;
    private int prn;
    private int elevation;
    private int azimuth;
    private int locked;
    private CHC_SATELLITE_CONSTELLAION constellation;

    public CHC_SatelliteInfo() {
    }

    /** A struct the SDK handed out by pointer (see CHC_ReceiverJNI): a copy of it. */
    protected CHC_SatelliteInfo(long cPtr, boolean cMemoryOwn) {
        // cMemoryOwn is ignored here; a SWIG wrapper keeps the pointer itself, so its setters
        // change the shared struct, which setters on this copy do not.
        CHC_SatelliteInfo src = (CHC_SatelliteInfo) CHC_ReceiverJNI.get(cPtr);
        snrL1 = src.snrL1;
        snrL2 = src.snrL2;
        snrL5 = src.snrL5;
        prn = src.prn;
        elevation = src.elevation;
        azimuth = src.azimuth;
        locked = src.locked;
        constellation = src.constellation;
    }

    protected static long getCPtr(CHC_SatelliteInfo obj) {
        return CHC_ReceiverJNI.put(obj);
    }

    public float getSnrL1() {
        return snrL1;
    }

    public void setSnrL1(float value) {
        snrL1 = value;
    }

    public float getSnrL2() {
        return snrL2;
    }

    public void setSnrL2(float value) {
        snrL2 = value;
    }

    public float getSnrL5() {
        return snrL5;
    }

    public void setSnrL5(float value) {
        snrL5 = value;
    }

    public int getPrn() {
        return prn;
    }

    public void setPrn(int value) {
        prn = value;
    }

    public int getElevation() {
        return elevation;
    }

    public void setElevation(int value) {
        elevation = value;
    }

    public int getAzimuth() {
        return azimuth;
    }

    public void setAzimuth(int value) {
        azimuth = value;
    }

    public int getLocked() {
        return locked;
    }

    public void setLocked(int value) {
        locked = value;
    }

    public CHC_SATELLITE_CONSTELLAION getConstellation() {
        return constellation;
    }

    public void setConstellation(CHC_SATELLITE_CONSTELLAION value) {
        constellation = value;
    }

    /**
     * Empty here; a SWIG-generated delete frees an owned struct.
     */
    public void delete() {
    }
}
