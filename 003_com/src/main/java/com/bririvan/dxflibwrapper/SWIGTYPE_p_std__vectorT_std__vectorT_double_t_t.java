/*
 * Stores a native address that Java treats as opaque, with no ownership flag, no delete and no
 * method but getCPtr to reach it.
 */
package com.bririvan.dxflibwrapper;

public class SWIGTYPE_p_std__vectorT_std__vectorT_double_t_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__vectorT_std__vectorT_double_t_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__vectorT_std__vectorT_double_t_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__vectorT_std__vectorT_double_t_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
