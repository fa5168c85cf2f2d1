/*
 * Proxy for a native point with x, y and z. The constructors take three, two, one or no
 * coordinates and each calls its own native constructor, leaving any omitted coordinate to the
 * native side. Each constructor owns the record it creates.
 */
package com.bririvan.dxflibwrapper;

public class DL_PointData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DL_PointData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DL_PointData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * An owned record is freed once: ownership is cleared first and the pointer zeroed afterwards,
   * so later delete or finalize calls skip the native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dxflibJNI.delete_DL_PointData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DL_PointData(double px, double py, double pz) {
    this(dxflibJNI.new_DL_PointData__SWIG_0(px, py, pz), true);
  }

  public DL_PointData(double px, double py) {
    this(dxflibJNI.new_DL_PointData__SWIG_1(px, py), true);
  }

  public DL_PointData(double px) {
    this(dxflibJNI.new_DL_PointData__SWIG_2(px), true);
  }

  public DL_PointData() {
    this(dxflibJNI.new_DL_PointData__SWIG_3(), true);
  }

  /**
   * Each set is a single native call, because there is no Java copy of the value to update.
   */
  public void setX(double value) {
    dxflibJNI.DL_PointData_x_set(swigCPtr, this, value);
  }

  public double getX() {
    return dxflibJNI.DL_PointData_x_get(swigCPtr, this);
  }

  public void setY(double value) {
    dxflibJNI.DL_PointData_y_set(swigCPtr, this, value);
  }

  public double getY() {
    return dxflibJNI.DL_PointData_y_get(swigCPtr, this);
  }

  public void setZ(double value) {
    dxflibJNI.DL_PointData_z_set(swigCPtr, this, value);
  }

  public double getZ() {
    return dxflibJNI.DL_PointData_z_get(swigCPtr, this);
  }

}
