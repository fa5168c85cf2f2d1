/*
 * Proxy for a native polyline header that holds number, m, n and flags; the constructor takes all
 * four as ints and owns the record. The accessors for number, m and n use long while flags stays
 * int, so getNumber returns a long even though the constructor set it from an int.
 */
package com.bririvan.dxflibwrapper;

public class DL_PolylineData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DL_PolylineData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DL_PolylineData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Zeroes the pointer even when the record is not owned, so a borrowed proxy detaches without
   * freeing anything.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dxflibJNI.delete_DL_PolylineData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DL_PolylineData(int pNumber, int pMVerteces, int pNVerteces, int pFlags) {
    this(dxflibJNI.new_DL_PolylineData(pNumber, pMVerteces, pNVerteces, pFlags), true);
  }

  /**
   * The long value passes straight to dxflibJNI with no range check in this class.
   */
  public void setNumber(long value) {
    dxflibJNI.DL_PolylineData_number_set(swigCPtr, this, value);
  }

  public long getNumber() {
    return dxflibJNI.DL_PolylineData_number_get(swigCPtr, this);
  }

  public void setM(long value) {
    dxflibJNI.DL_PolylineData_m_set(swigCPtr, this, value);
  }

  public long getM() {
    return dxflibJNI.DL_PolylineData_m_get(swigCPtr, this);
  }

  public void setN(long value) {
    dxflibJNI.DL_PolylineData_n_set(swigCPtr, this, value);
  }

  public long getN() {
    return dxflibJNI.DL_PolylineData_n_get(swigCPtr, this);
  }

  public void setFlags(int value) {
    dxflibJNI.DL_PolylineData_flags_set(swigCPtr, this, value);
  }

  public int getFlags() {
    return dxflibJNI.DL_PolylineData_flags_get(swigCPtr, this);
  }

}
