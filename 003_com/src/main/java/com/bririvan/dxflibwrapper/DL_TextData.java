/*
 * Wraps a native text entity record made of two coordinate triples (ipx..ipz and apx..apz),
 * height, xScaleFactor, three int fields, two strings and an angle. The single public constructor
 * sets all fourteen values in one native allocation and owns the result, and each getter and
 * setter then reaches one field by address through dxflibJNI. delete, called directly or from
 * finalize, frees the record only if this wrapper owns it and then zeroes the address. Accessors
 * passed the zeroed address after delete have no record behind them.
 */
package com.bririvan.dxflibwrapper;

public class DL_TextData {
  /**
   * Ownership of the native record; only an owning wrapper frees it in delete.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the record, or 0 once delete has run.
   */
  private transient long swigCPtr;
  
  /**
   * Used to wrap an existing address; with cMemoryOwn false the record outlives this wrapper.
   */
  protected DL_TextData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(DL_TextData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Frees first and then zeroes the address, and the synchronization keeps the finalizer and an
   * explicit call from interleaving.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dxflibJNI.delete_DL_TextData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * The angle comes last, after text and style, so argument order differs from the order of the
   * accessors below; swapping two adjacent doubles compiles without error.
   */
  public DL_TextData(double ipx, double ipy, double ipz, double apx, double apy, double apz, double height, double xScaleFactor, int textGenerationFlags, int hJustification, int vJustification, String text, String style, double angle) {
    this(dxflibJNI.new_DL_TextData(ipx, ipy, ipz, apx, apy, apz, height, xScaleFactor, textGenerationFlags, hJustification, vJustification, text, style, angle), true);
  }
  
  public void setIpx(double value) {
    dxflibJNI.DL_TextData_ipx_set(swigCPtr, this, value);
  }
  
  public double getIpx() {
    return dxflibJNI.DL_TextData_ipx_get(swigCPtr, this);
  }
  
  public void setIpy(double value) {
    dxflibJNI.DL_TextData_ipy_set(swigCPtr, this, value);
  }
  
  public double getIpy() {
    return dxflibJNI.DL_TextData_ipy_get(swigCPtr, this);
  }
  
  public void setIpz(double value) {
    dxflibJNI.DL_TextData_ipz_set(swigCPtr, this, value);
  }
  
  public double getIpz() {
    return dxflibJNI.DL_TextData_ipz_get(swigCPtr, this);
  }
  
  public void setApx(double value) {
    dxflibJNI.DL_TextData_apx_set(swigCPtr, this, value);
  }
  
  public double getApx() {
    return dxflibJNI.DL_TextData_apx_get(swigCPtr, this);
  }
  
  public void setApy(double value) {
    dxflibJNI.DL_TextData_apy_set(swigCPtr, this, value);
  }
  
  public double getApy() {
    return dxflibJNI.DL_TextData_apy_get(swigCPtr, this);
  }
  
  public void setApz(double value) {
    dxflibJNI.DL_TextData_apz_set(swigCPtr, this, value);
  }
  
  public double getApz() {
    return dxflibJNI.DL_TextData_apz_get(swigCPtr, this);
  }
  
  public void setHeight(double value) {
    dxflibJNI.DL_TextData_height_set(swigCPtr, this, value);
  }
  
  public double getHeight() {
    return dxflibJNI.DL_TextData_height_get(swigCPtr, this);
  }
  
  public void setXScaleFactor(double value) {
    dxflibJNI.DL_TextData_xScaleFactor_set(swigCPtr, this, value);
  }
  
  public double getXScaleFactor() {
    return dxflibJNI.DL_TextData_xScaleFactor_get(swigCPtr, this);
  }
  
  /**
   * The three int fields have separate setters and no check on their range here; any int reaches
   * the native field as given.
   */
  public void setTextGenerationFlags(int value) {
    dxflibJNI.DL_TextData_textGenerationFlags_set(swigCPtr, this, value);
  }
  
  public int getTextGenerationFlags() {
    return dxflibJNI.DL_TextData_textGenerationFlags_get(swigCPtr, this);
  }
  
  public void setHJustification(int value) {
    dxflibJNI.DL_TextData_hJustification_set(swigCPtr, this, value);
  }
  
  public int getHJustification() {
    return dxflibJNI.DL_TextData_hJustification_get(swigCPtr, this);
  }
  
  public void setVJustification(int value) {
    dxflibJNI.DL_TextData_vJustification_set(swigCPtr, this, value);
  }
  
  public int getVJustification() {
    return dxflibJNI.DL_TextData_vJustification_get(swigCPtr, this);
  }
  
  /**
   * text and style are both strings; the constructor takes text first and then style, so swapping
   * them compiles.
   */
  public void setText(String value) {
    dxflibJNI.DL_TextData_text_set(swigCPtr, this, value);
  }
  
  public String getText() {
    return dxflibJNI.DL_TextData_text_get(swigCPtr, this);
  }
  
  public void setStyle(String value) {
    dxflibJNI.DL_TextData_style_set(swigCPtr, this, value);
  }
  
  public String getStyle() {
    return dxflibJNI.DL_TextData_style_get(swigCPtr, this);
  }
  
  /**
   * Reads and writes go straight to the native field; two wrappers over the same address see each
   * other's changes.
   */
  public void setAngle(double value) {
    dxflibJNI.DL_TextData_angle_set(swigCPtr, this, value);
  }
  
  public double getAngle() {
    return dxflibJNI.DL_TextData_angle_get(swigCPtr, this);
  }
}
