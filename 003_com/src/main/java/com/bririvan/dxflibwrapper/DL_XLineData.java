/*
 * Holds six doubles in a native object that this wrapper creates and owns when it is built with
 * the public constructor. Every getter and setter reads or writes the native field directly, so
 * nothing is cached in Java and any other holder of the same address sees a change at once. delete
 * frees the native object once, after which every accessor passes address zero.
 */
package com.bririvan.dxflibwrapper;

public class DL_XLineData {
  private transient long swigCPtr;
  /**
   * False for wrappers made through the protected constructor with cMemoryOwn false; such wrappers
   * never free the native object.
   */
  protected transient boolean swigCMemOwn;

  protected DL_XLineData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DL_XLineData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dxflibJNI.delete_DL_XLineData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DL_XLineData(double bx, double by, double bz, double dx, double dy, double dz) {
    this(dxflibJNI.new_DL_XLineData(bx, by, bz, dx, dy, dz), true);
  }

  public void setBx(double value) {
    dxflibJNI.DL_XLineData_bx_set(swigCPtr, this, value);
  }

  public double getBx() {
    return dxflibJNI.DL_XLineData_bx_get(swigCPtr, this);
  }

  public void setBy(double value) {
    dxflibJNI.DL_XLineData_by_set(swigCPtr, this, value);
  }

  public double getBy() {
    return dxflibJNI.DL_XLineData_by_get(swigCPtr, this);
  }

  public void setBz(double value) {
    dxflibJNI.DL_XLineData_bz_set(swigCPtr, this, value);
  }

  public double getBz() {
    return dxflibJNI.DL_XLineData_bz_get(swigCPtr, this);
  }

  public void setDx(double value) {
    dxflibJNI.DL_XLineData_dx_set(swigCPtr, this, value);
  }

  public double getDx() {
    return dxflibJNI.DL_XLineData_dx_get(swigCPtr, this);
  }

  public void setDy(double value) {
    dxflibJNI.DL_XLineData_dy_set(swigCPtr, this, value);
  }

  public double getDy() {
    return dxflibJNI.DL_XLineData_dy_get(swigCPtr, this);
  }

  public void setDz(double value) {
    dxflibJNI.DL_XLineData_dz_set(swigCPtr, this, value);
  }

  public double getDz() {
    return dxflibJNI.DL_XLineData_dz_get(swigCPtr, this);
  }

}
