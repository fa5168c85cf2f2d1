/*
 * Opaque holder of a native address used by DL_Writer.coordTriplet; the futureUse flag is ignored
 * and nothing is freed.
 */
package com.bririvan.dxflibwrapper;

public class SWIGTYPE_p_double {
  private transient long swigCPtr;

  protected SWIGTYPE_p_double(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_double() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_double obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
