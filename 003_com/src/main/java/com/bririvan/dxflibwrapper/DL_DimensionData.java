/*
 * Wraps a native dimension record in a Java object that holds only its address (swigCPtr) and an
 * ownership flag (swigCMemOwn). Every field read or write is a call into dxflibJNI that passes
 * that address. The public constructors create the native record and own it, while the protected
 * one adopts an existing address with whatever ownership the caller gives. delete, or finalize on
 * collection, frees the record only when it is owned and then zeroes the address, so every
 * accessor belongs before that point.
 */
package com.bririvan.dxflibwrapper;

public class DL_DimensionData {
  /**
   * True only while this wrapper must free the native record; delete clears it before freeing, so
   * the free happens at most once.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the record; 0 means there is none or it has already been released.
   */
  private transient long swigCPtr;

  /**
   * Adopts an existing native address; with cMemoryOwn false the record belongs elsewhere, and
   * delete only forgets the address.
   */
  protected DL_DimensionData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets native-bound code pass a wrapper as a raw address, mapping a null wrapper to 0.
   */
  protected static long getCPtr(DL_DimensionData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Calls delete when the collector reclaims the wrapper, so an owned record not deleted
   * explicitly is freed then, at a time the collector chooses.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Safe to repeat: a second call finds swigCPtr at 0 and does nothing, and a record that is not
   * owned is never freed here.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dxflibJNI.delete_DL_DimensionData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Every public constructor passes true, so the new wrapper owns the native record it creates.
   */
  public DL_DimensionData(double dpx, double dpy, double dpz, double mpx, double mpy, double mpz, int type, int attachmentPoint, int lineSpacingStyle, double lineSpacingFactor, String text, String style, double angle, double linearFactor, double dimScale) {
    this(dxflibJNI.new_DL_DimensionData__SWIG_0(dpx, dpy, dpz, mpx, mpy, mpz, type, attachmentPoint, lineSpacingStyle, lineSpacingFactor, text, style, angle, linearFactor, dimScale), true);
  }

  /**
   * Same as the fifteen-argument form without dimScale; the native constructor called here
   * receives no value for it.
   */
  public DL_DimensionData(double dpx, double dpy, double dpz, double mpx, double mpy, double mpz, int type, int attachmentPoint, int lineSpacingStyle, double lineSpacingFactor, String text, String style, double angle, double linearFactor) {
    this(dxflibJNI.new_DL_DimensionData__SWIG_1(dpx, dpy, dpz, mpx, mpy, mpz, type, attachmentPoint, lineSpacingStyle, lineSpacingFactor, text, style, angle, linearFactor), true);
  }

  /**
   * Drops both linearFactor and dimScale, leaving their values to the native constructor.
   */
  public DL_DimensionData(double dpx, double dpy, double dpz, double mpx, double mpy, double mpz, int type, int attachmentPoint, int lineSpacingStyle, double lineSpacingFactor, String text, String style, double angle) {
    this(dxflibJNI.new_DL_DimensionData__SWIG_2(dpx, dpy, dpz, mpx, mpy, mpz, type, attachmentPoint, lineSpacingStyle, lineSpacingFactor, text, style, angle), true);
  }

  public void setDpx(double value) {
    // Each accessor passes swigCPtr together with this, which keeps the wrapper reachable during
    // the native call, so finalize cannot free the record mid-call.
    dxflibJNI.DL_DimensionData_dpx_set(swigCPtr, this, value);
  }

  public double getDpx() {
    return dxflibJNI.DL_DimensionData_dpx_get(swigCPtr, this);
  }

  public void setDpy(double value) {
    dxflibJNI.DL_DimensionData_dpy_set(swigCPtr, this, value);
  }

  public double getDpy() {
    return dxflibJNI.DL_DimensionData_dpy_get(swigCPtr, this);
  }

  public void setDpz(double value) {
    dxflibJNI.DL_DimensionData_dpz_set(swigCPtr, this, value);
  }

  public double getDpz() {
    return dxflibJNI.DL_DimensionData_dpz_get(swigCPtr, this);
  }

  public void setMpx(double value) {
    dxflibJNI.DL_DimensionData_mpx_set(swigCPtr, this, value);
  }

  public double getMpx() {
    return dxflibJNI.DL_DimensionData_mpx_get(swigCPtr, this);
  }

  public void setMpy(double value) {
    dxflibJNI.DL_DimensionData_mpy_set(swigCPtr, this, value);
  }

  public double getMpy() {
    return dxflibJNI.DL_DimensionData_mpy_get(swigCPtr, this);
  }

  public void setMpz(double value) {
    dxflibJNI.DL_DimensionData_mpz_set(swigCPtr, this, value);
  }

  public double getMpz() {
    return dxflibJNI.DL_DimensionData_mpz_get(swigCPtr, this);
  }

  public void setType(int value) {
    dxflibJNI.DL_DimensionData_type_set(swigCPtr, this, value);
  }

  public int getType() {
    return dxflibJNI.DL_DimensionData_type_get(swigCPtr, this);
  }

  public void setAttachmentPoint(int value) {
    dxflibJNI.DL_DimensionData_attachmentPoint_set(swigCPtr, this, value);
  }

  public int getAttachmentPoint() {
    return dxflibJNI.DL_DimensionData_attachmentPoint_get(swigCPtr, this);
  }

  public void setLineSpacingStyle(int value) {
    dxflibJNI.DL_DimensionData_lineSpacingStyle_set(swigCPtr, this, value);
  }

  public int getLineSpacingStyle() {
    return dxflibJNI.DL_DimensionData_lineSpacingStyle_get(swigCPtr, this);
  }

  public void setLineSpacingFactor(double value) {
    dxflibJNI.DL_DimensionData_lineSpacingFactor_set(swigCPtr, this, value);
  }

  public double getLineSpacingFactor() {
    return dxflibJNI.DL_DimensionData_lineSpacingFactor_get(swigCPtr, this);
  }

  public void setText(String value) {
    dxflibJNI.DL_DimensionData_text_set(swigCPtr, this, value);
  }

  public String getText() {
    return dxflibJNI.DL_DimensionData_text_get(swigCPtr, this);
  }

  public void setStyle(String value) {
    dxflibJNI.DL_DimensionData_style_set(swigCPtr, this, value);
  }

  public String getStyle() {
    return dxflibJNI.DL_DimensionData_style_get(swigCPtr, this);
  }

  public void setAngle(double value) {
    dxflibJNI.DL_DimensionData_angle_set(swigCPtr, this, value);
  }

  public double getAngle() {
    return dxflibJNI.DL_DimensionData_angle_get(swigCPtr, this);
  }

  public void setLinearFactor(double value) {
    dxflibJNI.DL_DimensionData_linearFactor_set(swigCPtr, this, value);
  }

  public double getLinearFactor() {
    return dxflibJNI.DL_DimensionData_linearFactor_get(swigCPtr, this);
  }

  public void setDimScale(double value) {
    dxflibJNI.DL_DimensionData_dimScale_set(swigCPtr, this, value);
  }

  public double getDimScale() {
    return dxflibJNI.DL_DimensionData_dimScale_get(swigCPtr, this);
  }

}
