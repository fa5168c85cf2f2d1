/*
 * Proxy for a native leader vertex with x, y and z doubles. Four public constructors take three,
 * two, one or no coordinates, and each calls its own native constructor, so any coordinate left
 * out gets whatever the native side assigns. All four constructors take ownership of the native
 * record.
 */
package com.bririvan.dxflibwrapper;

public class DL_LeaderVertexData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DL_LeaderVertexData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DL_LeaderVertexData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that a finalizer thread and an explicit caller cannot both see an owned
   * pointer and free it twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dxflibJNI.delete_DL_LeaderVertexData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DL_LeaderVertexData(double vx, double vy, double vz) {
    this(dxflibJNI.new_DL_LeaderVertexData__SWIG_0(vx, vy, vz), true);
  }

  public DL_LeaderVertexData(double vx, double vy) {
    this(dxflibJNI.new_DL_LeaderVertexData__SWIG_1(vx, vy), true);
  }

  public DL_LeaderVertexData(double vx) {
    this(dxflibJNI.new_DL_LeaderVertexData__SWIG_2(vx), true);
  }

  public DL_LeaderVertexData() {
    this(dxflibJNI.new_DL_LeaderVertexData__SWIG_3(), true);
  }

  /**
   * Setters write straight into the native vertex, so setZ after the two-argument constructor
   * replaces the natively assigned z.
   */
  public void setX(double value) {
    dxflibJNI.DL_LeaderVertexData_x_set(swigCPtr, this, value);
  }

  public double getX() {
    return dxflibJNI.DL_LeaderVertexData_x_get(swigCPtr, this);
  }

  public void setY(double value) {
    dxflibJNI.DL_LeaderVertexData_y_set(swigCPtr, this, value);
  }

  public double getY() {
    return dxflibJNI.DL_LeaderVertexData_y_get(swigCPtr, this);
  }

  public void setZ(double value) {
    dxflibJNI.DL_LeaderVertexData_z_set(swigCPtr, this, value);
  }

  public double getZ() {
    return dxflibJNI.DL_LeaderVertexData_z_get(swigCPtr, this);
  }

}
