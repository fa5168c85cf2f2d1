/*
 * Holds eight doubles, dpx1 to dpz2 plus angle and oblique, in a natively allocated record reached
 * through a stored address. The public constructor forwards its eight arguments in order to the
 * native constructor and owns the result. Each accessor is one dxflibJNI call with that address.
 * delete, which finalize also runs, frees the record exactly once and zeroes the address.
 */
package com.bririvan.dxflibwrapper;

/**
 * No Java-side copy of any field exists, so every read goes to native memory.
 */
public class DL_DimLinearData {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Wraps an address produced elsewhere. Passing false makes delete forget the address without
   * freeing it.
   */
  protected DL_DimLinearData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DL_DimLinearData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that two delete calls, or one racing the finalizer, cannot both reach the
   * native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dxflibJNI.delete_DL_DimLinearData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DL_DimLinearData(double ddpx1, double ddpy1, double ddpz1, double ddpx2, double ddpy2, double ddpz2, double dAngle, double dOblique) {
    this(dxflibJNI.new_DL_DimLinearData(ddpx1, ddpy1, ddpz1, ddpx2, ddpy2, ddpz2, dAngle, dOblique), true);
  }

  public void setDpx1(double value) {
    dxflibJNI.DL_DimLinearData_dpx1_set(swigCPtr, this, value);
  }

  public double getDpx1() {
    return dxflibJNI.DL_DimLinearData_dpx1_get(swigCPtr, this);
  }

  public void setDpy1(double value) {
    dxflibJNI.DL_DimLinearData_dpy1_set(swigCPtr, this, value);
  }

  public double getDpy1() {
    return dxflibJNI.DL_DimLinearData_dpy1_get(swigCPtr, this);
  }

  public void setDpz1(double value) {
    dxflibJNI.DL_DimLinearData_dpz1_set(swigCPtr, this, value);
  }

  public double getDpz1() {
    return dxflibJNI.DL_DimLinearData_dpz1_get(swigCPtr, this);
  }

  public void setDpx2(double value) {
    dxflibJNI.DL_DimLinearData_dpx2_set(swigCPtr, this, value);
  }

  public double getDpx2() {
    return dxflibJNI.DL_DimLinearData_dpx2_get(swigCPtr, this);
  }

  public void setDpy2(double value) {
    dxflibJNI.DL_DimLinearData_dpy2_set(swigCPtr, this, value);
  }

  public double getDpy2() {
    return dxflibJNI.DL_DimLinearData_dpy2_get(swigCPtr, this);
  }

  public void setDpz2(double value) {
    dxflibJNI.DL_DimLinearData_dpz2_set(swigCPtr, this, value);
  }

  public double getDpz2() {
    return dxflibJNI.DL_DimLinearData_dpz2_get(swigCPtr, this);
  }

  public void setAngle(double value) {
    // No range check or unit conversion happens here, and the value goes to native memory as
    // given.
    dxflibJNI.DL_DimLinearData_angle_set(swigCPtr, this, value);
  }

  public double getAngle() {
    return dxflibJNI.DL_DimLinearData_angle_get(swigCPtr, this);
  }

  public void setOblique(double value) {
    dxflibJNI.DL_DimLinearData_oblique_set(swigCPtr, this, value);
  }

  public double getOblique() {
    return dxflibJNI.DL_DimLinearData_oblique_get(swigCPtr, this);
  }

}
