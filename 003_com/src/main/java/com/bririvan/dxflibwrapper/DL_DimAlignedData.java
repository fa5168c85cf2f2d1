/*
 * Holds six doubles, epx1 to epz2, in a native record reached by its address. Each getter and
 * setter is one dxflibJNI call that passes the address and the wrapper itself. The public
 * constructor builds the record from its six arguments in order and owns it, so delete, called
 * directly or from finalize, frees it. Once the record is deleted the address is 0, and later
 * accessor calls pass 0 to the native side.
 */
package com.bririvan.dxflibwrapper;

public class DL_DimAlignedData {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected DL_DimAlignedData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to 0, the same value that delete leaves behind.
   */
  protected static long getCPtr(DL_DimAlignedData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native free, so a repeated call never frees the memory
        // twice.
        swigCMemOwn = false;
        dxflibJNI.delete_DL_DimAlignedData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DL_DimAlignedData(double depx1, double depy1, double depz1, double depx2, double depy2, double depz2) {
    this(dxflibJNI.new_DL_DimAlignedData(depx1, depy1, depz1, depx2, depy2, depz2), true);
  }

  public void setEpx1(double value) {
    dxflibJNI.DL_DimAlignedData_epx1_set(swigCPtr, this, value);
  }

  public double getEpx1() {
    return dxflibJNI.DL_DimAlignedData_epx1_get(swigCPtr, this);
  }

  public void setEpy1(double value) {
    dxflibJNI.DL_DimAlignedData_epy1_set(swigCPtr, this, value);
  }

  public double getEpy1() {
    return dxflibJNI.DL_DimAlignedData_epy1_get(swigCPtr, this);
  }

  public void setEpz1(double value) {
    dxflibJNI.DL_DimAlignedData_epz1_set(swigCPtr, this, value);
  }

  public double getEpz1() {
    return dxflibJNI.DL_DimAlignedData_epz1_get(swigCPtr, this);
  }

  public void setEpx2(double value) {
    dxflibJNI.DL_DimAlignedData_epx2_set(swigCPtr, this, value);
  }

  public double getEpx2() {
    return dxflibJNI.DL_DimAlignedData_epx2_get(swigCPtr, this);
  }

  public void setEpy2(double value) {
    dxflibJNI.DL_DimAlignedData_epy2_set(swigCPtr, this, value);
  }

  public double getEpy2() {
    return dxflibJNI.DL_DimAlignedData_epy2_get(swigCPtr, this);
  }

  public void setEpz2(double value) {
    dxflibJNI.DL_DimAlignedData_epz2_set(swigCPtr, this, value);
  }

  public double getEpz2() {
    return dxflibJNI.DL_DimAlignedData_epz2_get(swigCPtr, this);
  }

}
