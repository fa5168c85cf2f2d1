/*
 * Holds the nine ellipse values, cx through angle2, in a native record reached through dxflibJNI,
 * using the same address-and-ownership scheme as DL_DimensionData. The public constructor creates
 * and owns the record, the accessors read and write it by address, and delete or finalize frees it
 * once.
 */
package com.bririvan.dxflibwrapper;

/**
 * Used to store attributs for ellipses.
 */
public class DL_EllipseData {
  /**
   * Set only by the constructors and cleared inside delete before the native free, so a repeated
   * call cannot free the record twice.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected DL_EllipseData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DL_EllipseData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Zeroes swigCPtr whether or not the record was owned; accessors called afterwards pass 0 as the
   * address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dxflibJNI.delete_DL_EllipseData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passes all nine values in one native call and marks the result as owned; there is no shorter
   * overload.
   */
  public DL_EllipseData(double cx, double cy, double cz, double mx, double my, double mz, double ratio, double angle1, double angle2) {
    this(dxflibJNI.new_DL_EllipseData(cx, cy, cz, mx, my, mz, ratio, angle1, angle2), true);
  }

  public void setCx(double value) {
    dxflibJNI.DL_EllipseData_cx_set(swigCPtr, this, value);
  }

  public double getCx() {
    return dxflibJNI.DL_EllipseData_cx_get(swigCPtr, this);
  }

  public void setCy(double value) {
    dxflibJNI.DL_EllipseData_cy_set(swigCPtr, this, value);
  }

  public double getCy() {
    return dxflibJNI.DL_EllipseData_cy_get(swigCPtr, this);
  }

  public void setCz(double value) {
    dxflibJNI.DL_EllipseData_cz_set(swigCPtr, this, value);
  }

  public double getCz() {
    return dxflibJNI.DL_EllipseData_cz_get(swigCPtr, this);
  }

  public void setMx(double value) {
    dxflibJNI.DL_EllipseData_mx_set(swigCPtr, this, value);
  }

  public double getMx() {
    return dxflibJNI.DL_EllipseData_mx_get(swigCPtr, this);
  }

  public void setMy(double value) {
    dxflibJNI.DL_EllipseData_my_set(swigCPtr, this, value);
  }

  public double getMy() {
    return dxflibJNI.DL_EllipseData_my_get(swigCPtr, this);
  }

  public void setMz(double value) {
    dxflibJNI.DL_EllipseData_mz_set(swigCPtr, this, value);
  }

  public double getMz() {
    return dxflibJNI.DL_EllipseData_mz_get(swigCPtr, this);
  }

  /**
   * ratio and the two angles are stored as given, with no range check on the Java side.
   */
  public void setRatio(double value) {
    dxflibJNI.DL_EllipseData_ratio_set(swigCPtr, this, value);
  }

  public double getRatio() {
    return dxflibJNI.DL_EllipseData_ratio_get(swigCPtr, this);
  }

  public void setAngle1(double value) {
    dxflibJNI.DL_EllipseData_angle1_set(swigCPtr, this, value);
  }

  public double getAngle1() {
    return dxflibJNI.DL_EllipseData_angle1_get(swigCPtr, this);
  }

  public void setAngle2(double value) {
    dxflibJNI.DL_EllipseData_angle2_set(swigCPtr, this, value);
  }

  public double getAngle2() {
    return dxflibJNI.DL_EllipseData_angle2_get(swigCPtr, this);
  }

}
