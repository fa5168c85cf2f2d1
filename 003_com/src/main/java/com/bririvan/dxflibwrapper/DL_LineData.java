/*
 * Proxy for a native line segment from (x1, y1, z1) to (x2, y2, z2). The only public constructor
 * requires all six coordinates, start point first, and owns the native record. Each accessor pair
 * reads or writes one coordinate through the stored pointer.
 */
package com.bririvan.dxflibwrapper;

public class DL_LineData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DL_LineData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to the zero pointer, the same value delete leaves in a released proxy.
   */
  protected static long getCPtr(DL_LineData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * A second call finds the pointer already zero and returns at once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dxflibJNI.delete_DL_LineData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Coordinates go through in the order lx1, ly1, lz1, lx2, ly2, lz2, so a segment from (0,0,0) to
   * (5,2,0) is new DL_LineData(0, 0, 0, 5, 2, 0).
   */
  public DL_LineData(double lx1, double ly1, double lz1, double lx2, double ly2, double lz2) {
    this(dxflibJNI.new_DL_LineData(lx1, ly1, lz1, lx2, ly2, lz2), true);
  }

  public void setX1(double value) {
    dxflibJNI.DL_LineData_x1_set(swigCPtr, this, value);
  }

  public double getX1() {
    return dxflibJNI.DL_LineData_x1_get(swigCPtr, this);
  }

  public void setY1(double value) {
    dxflibJNI.DL_LineData_y1_set(swigCPtr, this, value);
  }

  public double getY1() {
    return dxflibJNI.DL_LineData_y1_get(swigCPtr, this);
  }

  public void setZ1(double value) {
    dxflibJNI.DL_LineData_z1_set(swigCPtr, this, value);
  }

  public double getZ1() {
    return dxflibJNI.DL_LineData_z1_get(swigCPtr, this);
  }

  public void setX2(double value) {
    dxflibJNI.DL_LineData_x2_set(swigCPtr, this, value);
  }

  public double getX2() {
    return dxflibJNI.DL_LineData_x2_get(swigCPtr, this);
  }

  public void setY2(double value) {
    dxflibJNI.DL_LineData_y2_set(swigCPtr, this, value);
  }

  public double getY2() {
    return dxflibJNI.DL_LineData_y2_get(swigCPtr, this);
  }

  public void setZ2(double value) {
    dxflibJNI.DL_LineData_z2_set(swigCPtr, this, value);
  }

  public double getZ2() {
    return dxflibJNI.DL_LineData_z2_get(swigCPtr, this);
  }

}
