/*
 * Holds one control point as x, y and z coordinates and a weight w behind a long handle, and each
 * accessor forwards to a dxflibJNI call instead of storing the value in Java. The public
 * constructor passes px, py, pz and weight to dxflibJNI.new_DL_ControlPointData and takes
 * ownership of the handle it returns. delete(), which finalize() also runs, releases an owned
 * handle once and then sets it to 0.
 */
package com.bririvan.dxflibwrapper;

public class DL_ControlPointData {

    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected DL_ControlPointData(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Returns 0 for null, so a missing point can travel as an empty handle.
     */
    protected static long getCPtr(DL_ControlPointData obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                dxflibJNI.delete_DL_ControlPointData(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public DL_ControlPointData(double px, double py, double pz, double weight) {
        this(dxflibJNI.new_DL_ControlPointData(px, py, pz, weight), true);
    }

    public void setX(double value) {
        dxflibJNI.DL_ControlPointData_x_set(swigCPtr, this, value);
    }

    public double getX() {
        return dxflibJNI.DL_ControlPointData_x_get(swigCPtr, this);
    }

    public void setY(double value) {
        dxflibJNI.DL_ControlPointData_y_set(swigCPtr, this, value);
    }

    public double getY() {
        return dxflibJNI.DL_ControlPointData_y_get(swigCPtr, this);
    }

    public void setZ(double value) {
        dxflibJNI.DL_ControlPointData_z_set(swigCPtr, this, value);
    }

    public double getZ() {
        return dxflibJNI.DL_ControlPointData_z_get(swigCPtr, this);
    }

    public void setW(double value) {
        dxflibJNI.DL_ControlPointData_w_set(swigCPtr, this, value);
    }

    public double getW() {
        return dxflibJNI.DL_ControlPointData_w_get(swigCPtr, this);
    }

}
