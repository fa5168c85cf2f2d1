/*
 * Holds nine doubles, dpx1 to dpz3, in natively allocated memory and gives each one a getter and a
 * setter. Every accessor is a single dxflibJNI call on the stored address. The public constructor
 * passes its nine arguments in order to the native constructor and takes ownership. Release goes
 * one way only: finalize calls delete, which frees only owned memory and then zeroes the address.
 */
package com.bririvan.dxflibwrapper;

public class DL_DimAngular3PData {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Wraps an existing native address. With cMemoryOwn false this wrapper never frees it, so the
   * real owner must outlive this object.
   */
  protected DL_DimAngular3PData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DL_DimAngular3PData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit call racing the finalizer cannot free the memory twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dxflibJNI.delete_DL_DimAngular3PData(swigCPtr);
      }
      // Zeroed even when the memory was not owned, so the wrapper stops referring to it.
      swigCPtr = 0;
    }
  }

  public DL_DimAngular3PData(double ddpx1, double ddpy1, double ddpz1, double ddpx2, double ddpy2, double ddpz2, double ddpx3, double ddpy3, double ddpz3) {
    this(dxflibJNI.new_DL_DimAngular3PData(ddpx1, ddpy1, ddpz1, ddpx2, ddpy2, ddpz2, ddpx3, ddpy3, ddpz3), true);
  }

  public void setDpx1(double value) {
    // Passing this as an argument keeps the wrapper reachable for the whole native call.
    dxflibJNI.DL_DimAngular3PData_dpx1_set(swigCPtr, this, value);
  }

  public double getDpx1() {
    return dxflibJNI.DL_DimAngular3PData_dpx1_get(swigCPtr, this);
  }

  public void setDpy1(double value) {
    dxflibJNI.DL_DimAngular3PData_dpy1_set(swigCPtr, this, value);
  }

  public double getDpy1() {
    return dxflibJNI.DL_DimAngular3PData_dpy1_get(swigCPtr, this);
  }

  public void setDpz1(double value) {
    dxflibJNI.DL_DimAngular3PData_dpz1_set(swigCPtr, this, value);
  }

  public double getDpz1() {
    return dxflibJNI.DL_DimAngular3PData_dpz1_get(swigCPtr, this);
  }

  public void setDpx2(double value) {
    dxflibJNI.DL_DimAngular3PData_dpx2_set(swigCPtr, this, value);
  }

  public double getDpx2() {
    return dxflibJNI.DL_DimAngular3PData_dpx2_get(swigCPtr, this);
  }

  public void setDpy2(double value) {
    dxflibJNI.DL_DimAngular3PData_dpy2_set(swigCPtr, this, value);
  }

  public double getDpy2() {
    return dxflibJNI.DL_DimAngular3PData_dpy2_get(swigCPtr, this);
  }

  public void setDpz2(double value) {
    dxflibJNI.DL_DimAngular3PData_dpz2_set(swigCPtr, this, value);
  }

  public double getDpz2() {
    return dxflibJNI.DL_DimAngular3PData_dpz2_get(swigCPtr, this);
  }

  public void setDpx3(double value) {
    dxflibJNI.DL_DimAngular3PData_dpx3_set(swigCPtr, this, value);
  }

  public double getDpx3() {
    return dxflibJNI.DL_DimAngular3PData_dpx3_get(swigCPtr, this);
  }

  public void setDpy3(double value) {
    dxflibJNI.DL_DimAngular3PData_dpy3_set(swigCPtr, this, value);
  }

  public double getDpy3() {
    return dxflibJNI.DL_DimAngular3PData_dpy3_get(swigCPtr, this);
  }

  public void setDpz3(double value) {
    dxflibJNI.DL_DimAngular3PData_dpz3_set(swigCPtr, this, value);
  }

  public double getDpz3() {
    return dxflibJNI.DL_DimAngular3PData_dpz3_get(swigCPtr, this);
  }

}
