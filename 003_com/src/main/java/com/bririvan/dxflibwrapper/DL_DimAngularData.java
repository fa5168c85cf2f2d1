/*
 * Holds twelve doubles, dpx1 to dpz4, in a native record that the wrapper reaches through a long
 * address. Every getter and setter passes that address and the wrapper to one dxflibJNI call, so
 * the values live only on the native side and nothing is cached in Java. The public constructor
 * passes its twelve arguments in order and owns the result. delete releases the record once, and
 * finalize calls delete as a fallback.
 */
package com.bririvan.dxflibwrapper;

public class DL_DimAngularData {
  protected transient boolean swigCMemOwn;
  /**
   * Address of the native record, where 0 means none or already released. Because the field is
   * transient it stays out of any serialized form, where an address would mean nothing.
   */
  private transient long swigCPtr;

  protected DL_DimAngularData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DL_DimAngularData obj) {
    // A null wrapper yields 0, the same value a deleted wrapper holds.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The finalizer runs at an unpredictable time, if at all, so callers who need prompt release
   * should call delete themselves.
   */
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dxflibJNI.delete_DL_DimAngularData(swigCPtr);
      }
      // Cleared whether or not memory was freed, so a second call sees 0 and returns at once.
      swigCPtr = 0;
    }
  }

  public DL_DimAngularData(double ddpx1, double ddpy1, double ddpz1, double ddpx2, double ddpy2, double ddpz2, double ddpx3, double ddpy3, double ddpz3, double ddpx4, double ddpy4, double ddpz4) {
    this(dxflibJNI.new_DL_DimAngularData(ddpx1, ddpy1, ddpz1, ddpx2, ddpy2, ddpz2, ddpx3, ddpy3, ddpz3, ddpx4, ddpy4, ddpz4), true);
  }

  public void setDpx1(double value) {
    // Writes straight to native memory, and a later getDpx1 reads the value back from there.
    dxflibJNI.DL_DimAngularData_dpx1_set(swigCPtr, this, value);
  }

  public double getDpx1() {
    return dxflibJNI.DL_DimAngularData_dpx1_get(swigCPtr, this);
  }

  public void setDpy1(double value) {
    dxflibJNI.DL_DimAngularData_dpy1_set(swigCPtr, this, value);
  }

  public double getDpy1() {
    return dxflibJNI.DL_DimAngularData_dpy1_get(swigCPtr, this);
  }

  public void setDpz1(double value) {
    dxflibJNI.DL_DimAngularData_dpz1_set(swigCPtr, this, value);
  }

  public double getDpz1() {
    return dxflibJNI.DL_DimAngularData_dpz1_get(swigCPtr, this);
  }

  public void setDpx2(double value) {
    dxflibJNI.DL_DimAngularData_dpx2_set(swigCPtr, this, value);
  }

  public double getDpx2() {
    return dxflibJNI.DL_DimAngularData_dpx2_get(swigCPtr, this);
  }

  public void setDpy2(double value) {
    dxflibJNI.DL_DimAngularData_dpy2_set(swigCPtr, this, value);
  }

  public double getDpy2() {
    return dxflibJNI.DL_DimAngularData_dpy2_get(swigCPtr, this);
  }

  public void setDpz2(double value) {
    dxflibJNI.DL_DimAngularData_dpz2_set(swigCPtr, this, value);
  }

  public double getDpz2() {
    return dxflibJNI.DL_DimAngularData_dpz2_get(swigCPtr, this);
  }

  public void setDpx3(double value) {
    dxflibJNI.DL_DimAngularData_dpx3_set(swigCPtr, this, value);
  }

  public double getDpx3() {
    return dxflibJNI.DL_DimAngularData_dpx3_get(swigCPtr, this);
  }

  public void setDpy3(double value) {
    dxflibJNI.DL_DimAngularData_dpy3_set(swigCPtr, this, value);
  }

  public double getDpy3() {
    return dxflibJNI.DL_DimAngularData_dpy3_get(swigCPtr, this);
  }

  public void setDpz3(double value) {
    dxflibJNI.DL_DimAngularData_dpz3_set(swigCPtr, this, value);
  }

  public double getDpz3() {
    return dxflibJNI.DL_DimAngularData_dpz3_get(swigCPtr, this);
  }

  public void setDpx4(double value) {
    dxflibJNI.DL_DimAngularData_dpx4_set(swigCPtr, this, value);
  }

  public double getDpx4() {
    return dxflibJNI.DL_DimAngularData_dpx4_get(swigCPtr, this);
  }

  public void setDpy4(double value) {
    dxflibJNI.DL_DimAngularData_dpy4_set(swigCPtr, this, value);
  }

  public double getDpy4() {
    return dxflibJNI.DL_DimAngularData_dpy4_get(swigCPtr, this);
  }

  public void setDpz4(double value) {
    dxflibJNI.DL_DimAngularData_dpz4_set(swigCPtr, this, value);
  }

  public double getDpz4() {
    return dxflibJNI.DL_DimAngularData_dpz4_get(swigCPtr, this);
  }

}
