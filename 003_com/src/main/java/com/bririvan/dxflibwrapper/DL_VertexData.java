/*
 * Wraps a native vertex record of x, y, z and bulge doubles. Five public constructors each drop
 * one more trailing argument, from (px, py, pz, pBulge) down to none, and each one maps to its own
 * native constructor, so omitted values are set on the native side. Every accessor reaches one
 * field by address through dxflibJNI. delete, called directly or from finalize, frees an owned
 * record once and zeroes the address.
 */
package com.bririvan.dxflibwrapper;

public class DL_VertexData {
  /**
   * Only an owning wrapper frees the record; the flag is dropped before the free.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  protected DL_VertexData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Returns 0 for a null wrapper.
   */
  protected static long getCPtr(DL_VertexData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized, so an explicit delete and the finalizer together still free at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dxflibJNI.delete_DL_VertexData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public DL_VertexData(double px, double py, double pz, double pBulge) {
    this(dxflibJNI.new_DL_VertexData__SWIG_0(px, py, pz, pBulge), true);
  }
  
  /**
   * Omits pBulge, so the bulge comes from the native default; e.g. new DL_VertexData(1, 2, 3) sets
   * only x, y and z.
   */
  public DL_VertexData(double px, double py, double pz) {
    this(dxflibJNI.new_DL_VertexData__SWIG_1(px, py, pz), true);
  }
  
  public DL_VertexData(double px, double py) {
    this(dxflibJNI.new_DL_VertexData__SWIG_2(px, py), true);
  }
  
  public DL_VertexData(double px) {
    this(dxflibJNI.new_DL_VertexData__SWIG_3(px), true);
  }
  
  /**
   * Every field takes the native default.
   */
  public DL_VertexData() {
    this(dxflibJNI.new_DL_VertexData__SWIG_4(), true);
  }
  
  public void setX(double value) {
    dxflibJNI.DL_VertexData_x_set(swigCPtr, this, value);
  }
  
  public double getX() {
    return dxflibJNI.DL_VertexData_x_get(swigCPtr, this);
  }
  
  public void setY(double value) {
    dxflibJNI.DL_VertexData_y_set(swigCPtr, this, value);
  }
  
  public double getY() {
    return dxflibJNI.DL_VertexData_y_get(swigCPtr, this);
  }
  
  public void setZ(double value) {
    dxflibJNI.DL_VertexData_z_set(swigCPtr, this, value);
  }
  
  public double getZ() {
    return dxflibJNI.DL_VertexData_z_get(swigCPtr, this);
  }
  
  /**
   * Bulge is set only by the four-argument constructor or by this setter.
   */
  public void setBulge(double value) {
    dxflibJNI.DL_VertexData_bulge_set(swigCPtr, this, value);
  }
  
  public double getBulge() {
    return dxflibJNI.DL_VertexData_bulge_get(swigCPtr, this);
  }
}
