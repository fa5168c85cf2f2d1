/*
 * Non-owning wrapper of a native address with no accessors; the second constructor argument is
 * unused.
 */
package com.bririvan.dxflibwrapper;

public class SWIGTYPE_p_p_char {
  private transient long swigCPtr;

  protected SWIGTYPE_p_p_char(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_p_char() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_p_char obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
