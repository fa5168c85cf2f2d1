/*
 * Wraps a native ray record of six doubles (bx, by, bz, dx, dy, dz) that lives outside the Java
 * heap and is reached by its address through dxflibJNI. The public constructor allocates the
 * record and owns it, and each accessor reads or writes one native field directly. delete frees
 * the record once, whether it is called directly or from finalize, and then zeroes the address.
 */
package com.bririvan.dxflibwrapper;

public class DL_RayData {
  /**
   * True only when this wrapper must free the native record; it is cleared before the free, so a
   * later delete does not free the record again.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  protected DL_RayData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * A null wrapper maps to address 0.
   */
  protected static long getCPtr(DL_RayData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dxflibJNI.delete_DL_RayData(swigCPtr);
      }
      // Zeroed even when the wrapper does not own the record, so a borrowed wrapper just drops its
      // reference without freeing anything.
      swigCPtr = 0;
    }
  }
  
  public DL_RayData(double bx, double by, double bz, double dx, double dy, double dz) {
    this(dxflibJNI.new_DL_RayData(bx, by, bz, dx, dy, dz), true);
  }
  
  public void setBx(double value) {
    // Passing this along with the address keeps the wrapper reachable for the whole native call,
    // so finalize cannot free the record while the call runs.
    dxflibJNI.DL_RayData_bx_set(swigCPtr, this, value);
  }
  
  public double getBx() {
    return dxflibJNI.DL_RayData_bx_get(swigCPtr, this);
  }
  
  public void setBy(double value) {
    dxflibJNI.DL_RayData_by_set(swigCPtr, this, value);
  }
  
  public double getBy() {
    return dxflibJNI.DL_RayData_by_get(swigCPtr, this);
  }
  
  public void setBz(double value) {
    dxflibJNI.DL_RayData_bz_set(swigCPtr, this, value);
  }
  
  public double getBz() {
    return dxflibJNI.DL_RayData_bz_get(swigCPtr, this);
  }
  
  public void setDx(double value) {
    dxflibJNI.DL_RayData_dx_set(swigCPtr, this, value);
  }
  
  public double getDx() {
    return dxflibJNI.DL_RayData_dx_get(swigCPtr, this);
  }
  
  public void setDy(double value) {
    dxflibJNI.DL_RayData_dy_set(swigCPtr, this, value);
  }
  
  public double getDy() {
    return dxflibJNI.DL_RayData_dy_get(swigCPtr, this);
  }
  
  public void setDz(double value) {
    dxflibJNI.DL_RayData_dz_set(swigCPtr, this, value);
  }
  
  public double getDz() {
    return dxflibJNI.DL_RayData_dz_get(swigCPtr, this);
  }
}
