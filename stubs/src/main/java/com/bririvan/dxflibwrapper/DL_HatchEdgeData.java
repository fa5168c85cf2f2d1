package com.bririvan.dxflibwrapper;

/**
 * Stand-in for the dxflib SWIG wrapper type DL_HatchEdgeData (the native library cannot be had): only the
 * pointer accessor that DL_Dxf calls.
 */
public class DL_HatchEdgeData {
  private transient long swigCPtr;

  protected static long getCPtr(DL_HatchEdgeData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
