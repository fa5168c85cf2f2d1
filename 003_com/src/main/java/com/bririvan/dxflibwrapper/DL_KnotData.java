/*
 * Wraps a native knot record that holds one double, k, through a pointer that every accessor
 * passes to dxflibJNI; delete releases the record.
 */
package com.bririvan.dxflibwrapper;

public class DL_KnotData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DL_KnotData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DL_KnotData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native delete and the pointer is zeroed afterwards, so a
   * repeat call, or finalize after an explicit delete, frees nothing a second time.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dxflibJNI.delete_DL_KnotData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DL_KnotData(double pk) {
    this(dxflibJNI.new_DL_KnotData__SWIG_1(pk), true);
  }

  public DL_KnotData() {
    this(dxflibJNI.new_DL_KnotData__SWIG_0(), true);
  }

  public void setK(double value) {
    dxflibJNI.DL_KnotData_k_set(swigCPtr, this, value);
  }

  public double getK() {
    return dxflibJNI.DL_KnotData_k_get(swigCPtr, this);
  }

}
