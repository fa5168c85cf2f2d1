/*
 * Returns null when the native side reports address zero; otherwise returns a non-owning wrapper
 * that Java never frees.
 */
package com.bririvan.dxflibwrapper;

public class dxflib implements dxflibConstants {
  public static SWIGTYPE_p_a_3__double getDxfColors() {
    long cPtr = dxflibJNI.dxfColors_get();
    return (cPtr == 0) ? null : new SWIGTYPE_p_a_3__double(cPtr, false);
  }

}
