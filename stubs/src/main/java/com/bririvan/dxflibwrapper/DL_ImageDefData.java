package com.bririvan.dxflibwrapper;

/**
 * Stand-in for the dxflib SWIG wrapper type DL_ImageDefData (the native library cannot be had): only the
 * pointer accessor that DL_Dxf calls.
 */
public class DL_ImageDefData {
  private transient long swigCPtr;

  protected static long getCPtr(DL_ImageDefData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
