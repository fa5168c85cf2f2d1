/*
 * Wraps a native record with name and handle strings, each read and written through dxflibJNI
 * using the stored pointer. The public constructor allocates the record and owns it. delete, which
 * finalize also runs, releases it once.
 */
package com.bririvan.dxflibwrapper;

public class DL_DictionaryEntryData {
  /**
   * True only when this wrapper must free the native memory. The protected constructor may set it
   * false for memory owned elsewhere.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected DL_DictionaryEntryData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DL_DictionaryEntryData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dxflibJNI.delete_DL_DictionaryEntryData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DL_DictionaryEntryData(String name, String handle) {
    this(dxflibJNI.new_DL_DictionaryEntryData(name, handle), true);
  }

  public void setName(String value) {
    dxflibJNI.DL_DictionaryEntryData_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return dxflibJNI.DL_DictionaryEntryData_name_get(swigCPtr, this);
  }

  public void setHandle(String value) {
    dxflibJNI.DL_DictionaryEntryData_handle_set(swigCPtr, this, value);
  }

  public String getHandle() {
    return dxflibJNI.DL_DictionaryEntryData_handle_get(swigCPtr, this);
  }

}
