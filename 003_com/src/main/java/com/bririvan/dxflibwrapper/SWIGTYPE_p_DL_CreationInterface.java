/*
 * Carries a native address as an opaque handle with no ownership and no delete, so the object it
 * points to is never freed from Java.
 */
package com.bririvan.dxflibwrapper;

public class SWIGTYPE_p_DL_CreationInterface {
  private transient long swigCPtr;

  protected SWIGTYPE_p_DL_CreationInterface(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_DL_CreationInterface() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_DL_CreationInterface obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
