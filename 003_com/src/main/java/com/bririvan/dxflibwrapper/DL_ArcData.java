/*
 * Holds an arc's center (cx, cy, cz), radius and two angles behind a long handle, and every getter
 * and setter forwards that handle to a matching dxflibJNI call rather than keeping any value in
 * Java. The public constructor gets the handle from dxflibJNI.new_DL_ArcData and marks this
 * wrapper as its owner. delete(), which finalize() also reaches, gives an owned handle back
 * through dxflibJNI.delete_DL_ArcData and then sets it to 0.
 */
package com.bririvan.dxflibwrapper;

public class DL_ArcData {

    /**
     * True when this wrapper must release the handle itself; it is cleared before the release, so
     * the release happens at most once.
     */
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    /**
     * Wraps an existing handle; passing false for cMemoryOwn leaves the release to whoever owns
     * it.
     */
    protected DL_ArcData(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Maps null to handle 0, so callers can pass an absent arc through to dxflibJNI.
     */
    protected static long getCPtr(DL_ArcData obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    /**
     * Synchronized because finalize() may call this on the finalizer thread while user code also
     * calls it. Calling it again, or on a non-owning wrap, only keeps the handle at 0.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                dxflibJNI.delete_DL_ArcData(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public DL_ArcData(double acx, double acy, double acz, double aRadius, double aAngle1, double aAngle2) {
        this(dxflibJNI.new_DL_ArcData(acx, acy, acz, aRadius, aAngle1, aAngle2), true);
    }

    public void setCx(double value) {
        // Each accessor passes this along with the handle, so the wrapper stays referenced as an
        // argument for the whole call.
        dxflibJNI.DL_ArcData_cx_set(swigCPtr, this, value);
    }

    public double getCx() {
        return dxflibJNI.DL_ArcData_cx_get(swigCPtr, this);
    }

    public void setCy(double value) {
        dxflibJNI.DL_ArcData_cy_set(swigCPtr, this, value);
    }

    public double getCy() {
        return dxflibJNI.DL_ArcData_cy_get(swigCPtr, this);
    }

    public void setCz(double value) {
        dxflibJNI.DL_ArcData_cz_set(swigCPtr, this, value);
    }

    public double getCz() {
        return dxflibJNI.DL_ArcData_cz_get(swigCPtr, this);
    }

    public void setRadius(double value) {
        dxflibJNI.DL_ArcData_radius_set(swigCPtr, this, value);
    }

    public double getRadius() {
        return dxflibJNI.DL_ArcData_radius_get(swigCPtr, this);
    }

    public void setAngle1(double value) {
        dxflibJNI.DL_ArcData_angle1_set(swigCPtr, this, value);
    }

    public double getAngle1() {
        return dxflibJNI.DL_ArcData_angle1_get(swigCPtr, this);
    }

    public void setAngle2(double value) {
        dxflibJNI.DL_ArcData_angle2_set(swigCPtr, this, value);
    }

    public double getAngle2() {
        return dxflibJNI.DL_ArcData_angle2_get(swigCPtr, this);
    }

}
