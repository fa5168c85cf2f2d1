/*
 * Holds four doubles, dpx, dpy, dpz and leader, in native memory. The public constructor allocates
 * the memory and owns it, each accessor passes the stored address to one dxflibJNI call, and
 * delete, with finalize as a fallback, releases the record once.
 */
package com.bririvan.dxflibwrapper;

public class DL_DimRadialData {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * With cMemoryOwn false, delete only drops the address and leaves the memory to its other owner.
   */
  protected DL_DimRadialData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DL_DimRadialData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dxflibJNI.delete_DL_DimRadialData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DL_DimRadialData(double ddpx, double ddpy, double ddpz, double dleader) {
    this(dxflibJNI.new_DL_DimRadialData(ddpx, ddpy, ddpz, dleader), true);
  }

  public void setDpx(double value) {
    dxflibJNI.DL_DimRadialData_dpx_set(swigCPtr, this, value);
  }

  public double getDpx() {
    return dxflibJNI.DL_DimRadialData_dpx_get(swigCPtr, this);
  }

  public void setDpy(double value) {
    dxflibJNI.DL_DimRadialData_dpy_set(swigCPtr, this, value);
  }

  public double getDpy() {
    return dxflibJNI.DL_DimRadialData_dpy_get(swigCPtr, this);
  }

  public void setDpz(double value) {
    dxflibJNI.DL_DimRadialData_dpz_set(swigCPtr, this, value);
  }

  public double getDpz() {
    return dxflibJNI.DL_DimRadialData_dpz_get(swigCPtr, this);
  }

  public void setLeader(double value) {
    // Writes to the native record, and there is no Java field to keep in step.
    dxflibJNI.DL_DimRadialData_leader_set(swigCPtr, this, value);
  }

  public double getLeader() {
    return dxflibJNI.DL_DimRadialData_leader_get(swigCPtr, this);
  }

}
