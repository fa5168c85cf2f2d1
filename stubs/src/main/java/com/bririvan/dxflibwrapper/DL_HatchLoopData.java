package com.bririvan.dxflibwrapper;

/**
 * Stand-in for the dxflib SWIG wrapper type DL_HatchLoopData (the native library cannot be had): only the
 * pointer accessor that DL_Dxf calls.
 */
public class DL_HatchLoopData {
  private transient long swigCPtr;

  protected static long getCPtr(DL_HatchLoopData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
