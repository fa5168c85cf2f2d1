/*
 * Keeps a native address for passing between native calls; it frees nothing and offers no way to
 * read the contents.
 */
package com.bririvan.dxflibwrapper;

public class SWIGTYPE_p_std__stringstream {
  private transient long swigCPtr;

  protected SWIGTYPE_p_std__stringstream(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__stringstream() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__stringstream obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
