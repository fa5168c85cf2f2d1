/*
 * Stores hatch settings in a native record accessed by address through dxflibJNI: the loop count,
 * solid flag, scale, angle, pattern name and origin. Four public constructors create and own the
 * record, differing only in how many trailing values they pass. delete or finalize frees the
 * record once.
 */
package com.bririvan.dxflibwrapper;

/**
 * Used to store attributs for hatch objects.
 */
public class DL_HatchData {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Wraps an address obtained elsewhere; pass false when something else frees the record.
   */
  protected DL_HatchData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DL_HatchData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears ownership before the native free; with the method synchronized, repeated or concurrent
   * calls free the record at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dxflibJNI.delete_DL_HatchData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passes no values, so every field starts as the native no-argument constructor leaves it.
   */
  public DL_HatchData() {
    this(dxflibJNI.new_DL_HatchData__SWIG_0(), true);
  }

  public DL_HatchData(int numLoops, boolean solid, double scale, double angle, String pattern, double originX, double originY) {
    this(dxflibJNI.new_DL_HatchData__SWIG_1(numLoops, solid, scale, angle, pattern, originX, originY), true);
  }

  /**
   * Omits originY; to omit both origin values, use the five-argument form below.
   */
  public DL_HatchData(int numLoops, boolean solid, double scale, double angle, String pattern, double originX) {
    this(dxflibJNI.new_DL_HatchData__SWIG_2(numLoops, solid, scale, angle, pattern, originX), true);
  }

  public DL_HatchData(int numLoops, boolean solid, double scale, double angle, String pattern) {
    this(dxflibJNI.new_DL_HatchData__SWIG_3(numLoops, solid, scale, angle, pattern), true);
  }

  /**
   * numLoops is sent unchanged, and Java does no check for negative values.
   */
  public void setNumLoops(int value) {
    dxflibJNI.DL_HatchData_numLoops_set(swigCPtr, this, value);
  }

  public int getNumLoops() {
    return dxflibJNI.DL_HatchData_numLoops_get(swigCPtr, this);
  }

  public void setSolid(boolean value) {
    dxflibJNI.DL_HatchData_solid_set(swigCPtr, this, value);
  }

  public boolean getSolid() {
    return dxflibJNI.DL_HatchData_solid_get(swigCPtr, this);
  }

  public void setScale(double value) {
    dxflibJNI.DL_HatchData_scale_set(swigCPtr, this, value);
  }

  public double getScale() {
    return dxflibJNI.DL_HatchData_scale_get(swigCPtr, this);
  }

  public void setAngle(double value) {
    dxflibJNI.DL_HatchData_angle_set(swigCPtr, this, value);
  }

  public double getAngle() {
    return dxflibJNI.DL_HatchData_angle_get(swigCPtr, this);
  }

  /**
   * The pattern string is copied to native storage on each call, and getPattern reads it back from
   * there rather than from a Java field.
   */
  public void setPattern(String value) {
    dxflibJNI.DL_HatchData_pattern_set(swigCPtr, this, value);
  }

  public String getPattern() {
    return dxflibJNI.DL_HatchData_pattern_get(swigCPtr, this);
  }

  public void setOriginX(double value) {
    dxflibJNI.DL_HatchData_originX_set(swigCPtr, this, value);
  }

  public double getOriginX() {
    return dxflibJNI.DL_HatchData_originX_get(swigCPtr, this);
  }

  public void setOriginY(double value) {
    dxflibJNI.DL_HatchData_originY_set(swigCPtr, this, value);
  }

  public double getOriginY() {
    return dxflibJNI.DL_HatchData_originY_get(swigCPtr, this);
  }

}
