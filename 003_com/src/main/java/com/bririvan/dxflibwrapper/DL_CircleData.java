/*
 * Holds a circle's center (cx, cy, cz) and radius behind a long handle, and every getter and
 * setter forwards to a matching dxflibJNI call. The public constructor takes ownership of a new
 * handle from dxflibJNI.new_DL_CircleData. delete(), which finalize() also reaches, releases an
 * owned handle once and sets it to 0.
 */
package com.bririvan.dxflibwrapper;

public class DL_CircleData {

    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    /**
     * With cMemoryOwn false, delete() only zeroes the handle and never calls
     * dxflibJNI.delete_DL_CircleData.
     */
    protected DL_CircleData(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(DL_CircleData obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            // Ownership is dropped before the release, so a repeat call cannot release twice.
            if (swigCMemOwn) {
                swigCMemOwn = false;
                dxflibJNI.delete_DL_CircleData(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public DL_CircleData(double acx, double acy, double acz, double aRadius) {
        this(dxflibJNI.new_DL_CircleData(acx, acy, acz, aRadius), true);
    }

    public void setCx(double value) {
        dxflibJNI.DL_CircleData_cx_set(swigCPtr, this, value);
    }

    public double getCx() {
        return dxflibJNI.DL_CircleData_cx_get(swigCPtr, this);
    }

    public void setCy(double value) {
        dxflibJNI.DL_CircleData_cy_set(swigCPtr, this, value);
    }

    public double getCy() {
        return dxflibJNI.DL_CircleData_cy_get(swigCPtr, this);
    }

    public void setCz(double value) {
        dxflibJNI.DL_CircleData_cz_set(swigCPtr, this, value);
    }

    public double getCz() {
        return dxflibJNI.DL_CircleData_cz_get(swigCPtr, this);
    }

    public void setRadius(double value) {
        dxflibJNI.DL_CircleData_radius_set(swigCPtr, this, value);
    }

    public double getRadius() {
        return dxflibJNI.DL_CircleData_radius_get(swigCPtr, this);
    }

}
