/*
 * One GPX point: the constructor takes the required latitude and longitude, and every other value
 * starts as null until its setter is called. The getters return boxed types, so GPXWriter can tell
 * an unset value from zero and write no element for it.
 */
package com.cyroto.mapcloud3.trackplugin.kml.gpx.modal;

import com.cyroto.mapcloud3.trackplugin.kml.gpx.type.Fix;

import java.util.Date;

/**
 * A GPX point (wpt or trkpt). Values left unset are not written.
 */
public class WayPoint extends Extension {

    private double latitude;
    private double longitude;
    /**
     * Boxed fields: null means not set. The setters take primitives, so once set, a value cannot
     * be cleared back to null.
     */
    private Double elevation;
    private Date time;
    private Fix fix;
    private Integer sat;
    private Double hdop;
    private Double vdop;
    private Double pdop;

    public WayPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Double getElevation() {
        return elevation;
    }

    public void setElevation(double elevation) {
        this.elevation = elevation;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public Fix getFix() {
        return fix;
    }

    public void setFix(Fix fix) {
        this.fix = fix;
    }

    public Integer getSat() {
        return sat;
    }

    public void setSat(int sat) {
        this.sat = sat;
    }

    public Double getHdop() {
        return hdop;
    }

    public void setHdop(double hdop) {
        this.hdop = hdop;
    }

    public Double getVdop() {
        return vdop;
    }

    public void setVdop(double vdop) {
        this.vdop = vdop;
    }

    public Double getPdop() {
        return pdop;
    }

    public void setPdop(double pdop) {
        this.pdop = pdop;
    }
}
