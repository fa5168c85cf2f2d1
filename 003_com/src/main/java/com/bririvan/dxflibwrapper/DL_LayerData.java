/*
 * Proxy for a native layer record that holds a name string and int flags. The constructor
 * allocates the record natively and owns it, and each getter and setter reads or writes the native
 * fields through the stored pointer.
 */
package com.bririvan.dxflibwrapper;

public class DL_LayerData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DL_LayerData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null proxy, so a caller with no layer still gets a pointer value it can pass
   * on.
   */
  protected static long getCPtr(DL_LayerData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dxflibJNI.delete_DL_LayerData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DL_LayerData(String lName, int lFlags) {
    this(dxflibJNI.new_DL_LayerData(lName, lFlags), true);
  }

  public void setName(String value) {
    dxflibJNI.DL_LayerData_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return dxflibJNI.DL_LayerData_name_get(swigCPtr, this);
  }

  public void setFlags(int value) {
    dxflibJNI.DL_LayerData_flags_set(swigCPtr, this, value);
  }

  public int getFlags() {
    return dxflibJNI.DL_LayerData_flags_get(swigCPtr, this);
  }

}
