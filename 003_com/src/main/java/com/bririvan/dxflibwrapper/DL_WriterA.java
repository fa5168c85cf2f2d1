/*
 * Creates and owns a native writer for a file name, keeping its own derived-type address while
 * DL_Writer holds the base-type one. Four value writers are overridden to call the derived native
 * entries. delete frees the derived object first and then lets the base clear its address without
 * a second free.
 */
package com.bririvan.dxflibwrapper;

public class DL_WriterA extends DL_Writer {
  private transient long swigCPtr;

  protected DL_WriterA(long cPtr, boolean cMemoryOwn) {
    // The base receives the address returned by DL_WriterA_SWIGUpcast, while this class keeps the
    // unconverted one.
    super(dxflibJNI.DL_WriterA_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DL_WriterA obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the shared flag here means that super.delete below only zeroes its address and
        // does not free the object again.
        swigCMemOwn = false;
        dxflibJNI.delete_DL_WriterA(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public DL_WriterA(String fname, DL_Codes.version version) {
    this(dxflibJNI.new_DL_WriterA__SWIG_0(fname, version.swigValue()), true);
  }

  public DL_WriterA(String fname) {
    this(dxflibJNI.new_DL_WriterA__SWIG_1(fname), true);
  }

  public boolean openFailed() {
    return dxflibJNI.DL_WriterA_openFailed(swigCPtr, this);
  }

  public void close() {
    dxflibJNI.DL_WriterA_close(swigCPtr, this);
  }

  public void dxfReal(int gc, double value) {
    dxflibJNI.DL_WriterA_dxfReal(swigCPtr, this, gc, value);
  }

  public void dxfInt(int gc, int value) {
    dxflibJNI.DL_WriterA_dxfInt(swigCPtr, this, gc, value);
  }

  public void dxfHex(int gc, int value) {
    dxflibJNI.DL_WriterA_dxfHex(swigCPtr, this, gc, value);
  }

  public void dxfString(int gc, String value) {
    dxflibJNI.DL_WriterA_dxfString__SWIG_0(swigCPtr, this, gc, value);
  }

  public static void strReplace(String str, char src, char dest) {
    dxflibJNI.DL_WriterA_strReplace(str, src, dest);
  }

}
