/*
 * Holds six doubles, dpx1 to dpz2, and a boolean xtype in a native record reached by a stored
 * address. The public constructor forwards all seven arguments in order and owns the record. Every
 * getter and setter is a single dxflibJNI call, and delete, which finalize also calls, frees the
 * record once.
 */
package com.bririvan.dxflibwrapper;

public class DL_DimOrdinateData {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected DL_DimOrdinateData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so a null wrapper can be passed on as an address.
   */
  protected static long getCPtr(DL_DimOrdinateData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before freeing, so the object never claims memory it has already released.
        swigCMemOwn = false;
        dxflibJNI.delete_DL_DimOrdinateData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DL_DimOrdinateData(double ddpx1, double ddpy1, double ddpz1, double ddpx2, double ddpy2, double ddpz2, boolean dxtype) {
    this(dxflibJNI.new_DL_DimOrdinateData(ddpx1, ddpy1, ddpz1, ddpx2, ddpy2, ddpz2, dxtype), true);
  }

  public void setDpx1(double value) {
    // Changes no Java state. The call writes into the record at swigCPtr, which is 0 after delete.
    dxflibJNI.DL_DimOrdinateData_dpx1_set(swigCPtr, this, value);
  }

  public double getDpx1() {
    return dxflibJNI.DL_DimOrdinateData_dpx1_get(swigCPtr, this);
  }

  public void setDpy1(double value) {
    dxflibJNI.DL_DimOrdinateData_dpy1_set(swigCPtr, this, value);
  }

  public double getDpy1() {
    return dxflibJNI.DL_DimOrdinateData_dpy1_get(swigCPtr, this);
  }

  public void setDpz1(double value) {
    dxflibJNI.DL_DimOrdinateData_dpz1_set(swigCPtr, this, value);
  }

  public double getDpz1() {
    return dxflibJNI.DL_DimOrdinateData_dpz1_get(swigCPtr, this);
  }

  public void setDpx2(double value) {
    dxflibJNI.DL_DimOrdinateData_dpx2_set(swigCPtr, this, value);
  }

  public double getDpx2() {
    return dxflibJNI.DL_DimOrdinateData_dpx2_get(swigCPtr, this);
  }

  public void setDpy2(double value) {
    dxflibJNI.DL_DimOrdinateData_dpy2_set(swigCPtr, this, value);
  }

  public double getDpy2() {
    return dxflibJNI.DL_DimOrdinateData_dpy2_get(swigCPtr, this);
  }

  public void setDpz2(double value) {
    dxflibJNI.DL_DimOrdinateData_dpz2_set(swigCPtr, this, value);
  }

  public double getDpz2() {
    return dxflibJNI.DL_DimOrdinateData_dpz2_get(swigCPtr, this);
  }

  public void setXtype(boolean value) {
    // The Java boolean goes to the native setter, and getXtype reads it back from native memory.
    dxflibJNI.DL_DimOrdinateData_xtype_set(swigCPtr, this, value);
  }

  public boolean getXtype() {
    return dxflibJNI.DL_DimOrdinateData_xtype_get(swigCPtr, this);
  }

}
