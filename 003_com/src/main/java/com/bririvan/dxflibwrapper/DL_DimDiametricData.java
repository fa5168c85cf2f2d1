/*
 * Holds four doubles, dpx, dpy, dpz and leader, in native memory that the wrapper owns when built
 * with the public constructor. Each accessor is one dxflibJNI call on the stored address. delete,
 * or finalize as a fallback, frees the record once.
 */
package com.bririvan.dxflibwrapper;

public class DL_DimDiametricData {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected DL_DimDiametricData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DL_DimDiametricData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * For example, after new DL_DimDiametricData(1, 2, 0, 5).delete() the address is 0, so a second
   * delete or the finalizer skips the native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dxflibJNI.delete_DL_DimDiametricData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DL_DimDiametricData(double ddpx, double ddpy, double ddpz, double dleader) {
    this(dxflibJNI.new_DL_DimDiametricData(ddpx, ddpy, ddpz, dleader), true);
  }

  public void setDpx(double value) {
    dxflibJNI.DL_DimDiametricData_dpx_set(swigCPtr, this, value);
  }

  public double getDpx() {
    return dxflibJNI.DL_DimDiametricData_dpx_get(swigCPtr, this);
  }

  public void setDpy(double value) {
    dxflibJNI.DL_DimDiametricData_dpy_set(swigCPtr, this, value);
  }

  public double getDpy() {
    return dxflibJNI.DL_DimDiametricData_dpy_get(swigCPtr, this);
  }

  public void setDpz(double value) {
    dxflibJNI.DL_DimDiametricData_dpz_set(swigCPtr, this, value);
  }

  public double getDpz() {
    return dxflibJNI.DL_DimDiametricData_dpz_get(swigCPtr, this);
  }

  public void setLeader(double value) {
    // Writes into native memory, and the value is not kept in Java.
    dxflibJNI.DL_DimDiametricData_leader_set(swigCPtr, this, value);
  }

  public double getLeader() {
    return dxflibJNI.DL_DimDiametricData_leader_get(swigCPtr, this);
  }

}
