/*
 * Keeps one x, y, z triple in a native record that the public constructor creates and owns and
 * that delete or finalize frees once.
 */
package com.bririvan.dxflibwrapper;

/**
 * Used to store attributs for splines.
 */
public class DL_FitPointData {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected DL_FitPointData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so an absent point can be passed as a zero address.
   */
  protected static long getCPtr(DL_FitPointData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dxflibJNI.delete_DL_FitPointData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Owns the new record; setX, setY and setZ then change it in place on the native side.
   */
  public DL_FitPointData(double x, double y, double z) {
    this(dxflibJNI.new_DL_FitPointData(x, y, z), true);
  }

  public void setX(double value) {
    dxflibJNI.DL_FitPointData_x_set(swigCPtr, this, value);
  }

  public double getX() {
    return dxflibJNI.DL_FitPointData_x_get(swigCPtr, this);
  }

  public void setY(double value) {
    dxflibJNI.DL_FitPointData_y_set(swigCPtr, this, value);
  }

  public double getY() {
    return dxflibJNI.DL_FitPointData_y_get(swigCPtr, this);
  }

  public void setZ(double value) {
    dxflibJNI.DL_FitPointData_z_set(swigCPtr, this, value);
  }

  public double getZ() {
    return dxflibJNI.DL_FitPointData_z_get(swigCPtr, this);
  }

}
