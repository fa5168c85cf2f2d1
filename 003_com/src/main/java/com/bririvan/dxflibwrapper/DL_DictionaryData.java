/*
 * Wraps a native dictionary record holding one handle string. The public constructor allocates the
 * record and owns it, getHandle and setHandle go through dxflibJNI, and delete or finalization
 * frees the record once.
 */
package com.bririvan.dxflibwrapper;

public class DL_DictionaryData {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected DL_DictionaryData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DL_DictionaryData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the memory only if this wrapper owns it, then zeroes the pointer so later calls do
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dxflibJNI.delete_DL_DictionaryData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DL_DictionaryData(String handle) {
    this(dxflibJNI.new_DL_DictionaryData(handle), true);
  }

  public void setHandle(String value) {
    dxflibJNI.DL_DictionaryData_handle_set(swigCPtr, this, value);
  }

  public String getHandle() {
    return dxflibJNI.DL_DictionaryData_handle_get(swigCPtr, this);
  }

}
