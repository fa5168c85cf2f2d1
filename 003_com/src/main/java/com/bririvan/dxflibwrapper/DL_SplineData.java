/*
 * Holds a native spline record: five integers fixed at construction, plus start and end tangent
 * components that only the setters reach. The public constructor allocates the record and owns it.
 * Every accessor reads or writes the field at swigCPtr through dxflibJNI, and nothing is cached on
 * the Java side. delete, run directly or from finalize, frees the record once and leaves the
 * wrapper with address 0, so accessors belong before it.
 */
package com.bririvan.dxflibwrapper;

public class DL_SplineData {
  /**
   * Decides whether delete frees the native record; wrappers built with false only borrow it.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  protected DL_SplineData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Returns 0 for null, so a missing wrapper is passed to native code as a zero address.
   */
  protected static long getCPtr(DL_SplineData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so that an explicit delete and the finalizer cannot both reach the native free;
   * the flag is cleared before the free runs.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dxflibJNI.delete_DL_SplineData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Takes ints, while the degree and count accessors take long, so a value above
   * Integer.MAX_VALUE, such as 3000000000, can only be passed through a setter after construction.
   */
  public DL_SplineData(int degree, int nKnots, int nControl, int nFit, int flags) {
    this(dxflibJNI.new_DL_SplineData(degree, nKnots, nControl, nFit, flags), true);
  }
  
  public void setDegree(long value) {
    dxflibJNI.DL_SplineData_degree_set(swigCPtr, this, value);
  }
  
  public long getDegree() {
    return dxflibJNI.DL_SplineData_degree_get(swigCPtr, this);
  }
  
  public void setNKnots(long value) {
    dxflibJNI.DL_SplineData_nKnots_set(swigCPtr, this, value);
  }
  
  public long getNKnots() {
    return dxflibJNI.DL_SplineData_nKnots_get(swigCPtr, this);
  }
  
  public void setNControl(long value) {
    dxflibJNI.DL_SplineData_nControl_set(swigCPtr, this, value);
  }
  
  public long getNControl() {
    return dxflibJNI.DL_SplineData_nControl_get(swigCPtr, this);
  }
  
  public void setNFit(long value) {
    dxflibJNI.DL_SplineData_nFit_set(swigCPtr, this, value);
  }
  
  public long getNFit() {
    return dxflibJNI.DL_SplineData_nFit_get(swigCPtr, this);
  }
  
  /**
   * Unlike the counts, flags stays an int in the constructor and in both accessors.
   */
  public void setFlags(int value) {
    dxflibJNI.DL_SplineData_flags_set(swigCPtr, this, value);
  }
  
  public int getFlags() {
    return dxflibJNI.DL_SplineData_flags_get(swigCPtr, this);
  }
  
  /**
   * The tangent values are not constructor arguments; until one of these setters runs they hold
   * whatever the native constructor left in them.
   */
  public void setTangentStartX(double value) {
    dxflibJNI.DL_SplineData_tangentStartX_set(swigCPtr, this, value);
  }
  
  public double getTangentStartX() {
    return dxflibJNI.DL_SplineData_tangentStartX_get(swigCPtr, this);
  }
  
  public void setTangentStartY(double value) {
    dxflibJNI.DL_SplineData_tangentStartY_set(swigCPtr, this, value);
  }
  
  public double getTangentStartY() {
    return dxflibJNI.DL_SplineData_tangentStartY_get(swigCPtr, this);
  }
  
  public void setTangentStartZ(double value) {
    dxflibJNI.DL_SplineData_tangentStartZ_set(swigCPtr, this, value);
  }
  
  public double getTangentStartZ() {
    return dxflibJNI.DL_SplineData_tangentStartZ_get(swigCPtr, this);
  }
  
  public void setTangentEndX(double value) {
    dxflibJNI.DL_SplineData_tangentEndX_set(swigCPtr, this, value);
  }
  
  public double getTangentEndX() {
    return dxflibJNI.DL_SplineData_tangentEndX_get(swigCPtr, this);
  }
  
  public void setTangentEndY(double value) {
    dxflibJNI.DL_SplineData_tangentEndY_set(swigCPtr, this, value);
  }
  
  public double getTangentEndY() {
    return dxflibJNI.DL_SplineData_tangentEndY_get(swigCPtr, this);
  }
  
  public void setTangentEndZ(double value) {
    dxflibJNI.DL_SplineData_tangentEndZ_set(swigCPtr, this, value);
  }
  
  public double getTangentEndZ() {
    return dxflibJNI.DL_SplineData_tangentEndZ_get(swigCPtr, this);
  }
}
