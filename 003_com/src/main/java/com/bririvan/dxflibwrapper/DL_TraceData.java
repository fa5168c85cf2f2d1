/*
 * Wraps a native trace record made of three double arrays (x, y, z) and a thickness. The three
 * public constructors differ in how much they set: none, twelve coordinates, or twelve coordinates
 * plus a thickness, and each one owns the allocated record. Array accessors move a whole double[]
 * at a time through dxflibJNI. delete, from user code or finalize, frees an owned record once and
 * zeroes the address.
 */
package com.bririvan.dxflibwrapper;

public class DL_TraceData {
  /**
   * Cleared before the native free so that a repeated delete never frees twice.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  protected DL_TraceData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Null yields 0.
   */
  protected static long getCPtr(DL_TraceData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dxflibJNI.delete_DL_TraceData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Leaves every field to the native default constructor.
   */
  public DL_TraceData() {
    this(dxflibJNI.new_DL_TraceData__SWIG_0(), true);
  }
  
  /**
   * Coordinates come in point order: x, y and z of the first point, then of the second, and so on,
   * with sthickness last.
   */
  public DL_TraceData(double sx1, double sy1, double sz1, double sx2, double sy2, double sz2, double sx3, double sy3, double sz3, double sx4, double sy4, double sz4, double sthickness) {
    this(dxflibJNI.new_DL_TraceData__SWIG_1(sx1, sy1, sz1, sx2, sy2, sz2, sx3, sy3, sz3, sx4, sy4, sz4, sthickness), true);
  }
  
  /**
   * The same as the one above but without sthickness, so the thickness is whatever the native side
   * gives.
   */
  public DL_TraceData(double sx1, double sy1, double sz1, double sx2, double sy2, double sz2, double sx3, double sy3, double sz3, double sx4, double sy4, double sz4) {
    this(dxflibJNI.new_DL_TraceData__SWIG_2(sx1, sy1, sz1, sx2, sy2, sz2, sx3, sy3, sz3, sx4, sy4, sz4), true);
  }
  
  public void setThickness(double value) {
    dxflibJNI.DL_TraceData_thickness_set(swigCPtr, this, value);
  }
  
  public double getThickness() {
    return dxflibJNI.DL_TraceData_thickness_get(swigCPtr, this);
  }
  
  /**
   * The whole array goes across in one call, and getX returns a double[] rather than a view of
   * native memory.
   */
  public void setX(double[] value) {
    dxflibJNI.DL_TraceData_x_set(swigCPtr, this, value);
  }
  
  public double[] getX() {
    return dxflibJNI.DL_TraceData_x_get(swigCPtr, this);
  }
  
  public void setY(double[] value) {
    dxflibJNI.DL_TraceData_y_set(swigCPtr, this, value);
  }
  
  public double[] getY() {
    return dxflibJNI.DL_TraceData_y_get(swigCPtr, this);
  }
  
  public void setZ(double[] value) {
    dxflibJNI.DL_TraceData_z_set(swigCPtr, this, value);
  }
  
  public double[] getZ() {
    return dxflibJNI.DL_TraceData_z_get(swigCPtr, this);
  }
}
