/*
 * Proxy for a native multi-line text record. It holds an insertion point (ipx, ipy, ipz), a
 * direction vector (dirx, diry, dirz), height and width, three int layout settings, a line-spacing
 * factor, the text and style strings, and an angle. The fifteen-argument constructor fills every
 * field and owns the native record, which delete or finalize frees. Each of the fifteen fields has
 * a getter and setter that go straight to dxflibJNI with the stored pointer, so nothing is cached
 * in Java and a setter's change shows up in the next getter call.
 */
package com.bririvan.dxflibwrapper;

public class DL_MTextData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native pointer; pass false for cMemoryOwn when something else frees the
   * record, so that delete only detaches.
   */
  protected DL_MTextData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns the raw address for handing to other native calls, or 0 for null.
   */
  protected static long getCPtr(DL_MTextData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dxflibJNI.delete_DL_MTextData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Positional order is insertion point, direction, height, width, then attachmentPoint,
   * drawingDirection and lineSpacingStyle as ints, then lineSpacingFactor, text, style and angle.
   * Several neighbouring arguments share a type, so putting them in the wrong order still
   * compiles.
   */
  public DL_MTextData(double ipx, double ipy, double ipz, double dirx, double diry, double dirz, double height, double width, int attachmentPoint, int drawingDirection, int lineSpacingStyle, double lineSpacingFactor, String text, String style, double angle) {
    this(dxflibJNI.new_DL_MTextData(ipx, ipy, ipz, dirx, diry, dirz, height, width, attachmentPoint, drawingDirection, lineSpacingStyle, lineSpacingFactor, text, style, angle), true);
  }

  public void setIpx(double value) {
    dxflibJNI.DL_MTextData_ipx_set(swigCPtr, this, value);
  }

  public double getIpx() {
    return dxflibJNI.DL_MTextData_ipx_get(swigCPtr, this);
  }

  public void setIpy(double value) {
    dxflibJNI.DL_MTextData_ipy_set(swigCPtr, this, value);
  }

  public double getIpy() {
    return dxflibJNI.DL_MTextData_ipy_get(swigCPtr, this);
  }

  public void setIpz(double value) {
    dxflibJNI.DL_MTextData_ipz_set(swigCPtr, this, value);
  }

  public double getIpz() {
    return dxflibJNI.DL_MTextData_ipz_get(swigCPtr, this);
  }

  public void setDirx(double value) {
    dxflibJNI.DL_MTextData_dirx_set(swigCPtr, this, value);
  }

  public double getDirx() {
    return dxflibJNI.DL_MTextData_dirx_get(swigCPtr, this);
  }

  public void setDiry(double value) {
    dxflibJNI.DL_MTextData_diry_set(swigCPtr, this, value);
  }

  public double getDiry() {
    return dxflibJNI.DL_MTextData_diry_get(swigCPtr, this);
  }

  public void setDirz(double value) {
    dxflibJNI.DL_MTextData_dirz_set(swigCPtr, this, value);
  }

  public double getDirz() {
    return dxflibJNI.DL_MTextData_dirz_get(swigCPtr, this);
  }

  public void setHeight(double value) {
    dxflibJNI.DL_MTextData_height_set(swigCPtr, this, value);
  }

  public double getHeight() {
    return dxflibJNI.DL_MTextData_height_get(swigCPtr, this);
  }

  public void setWidth(double value) {
    dxflibJNI.DL_MTextData_width_set(swigCPtr, this, value);
  }

  public double getWidth() {
    return dxflibJNI.DL_MTextData_width_get(swigCPtr, this);
  }

  /**
   * Attachment point, drawing direction and line-spacing style are plain ints, and the Java side
   * applies no range check to them.
   */
  public void setAttachmentPoint(int value) {
    dxflibJNI.DL_MTextData_attachmentPoint_set(swigCPtr, this, value);
  }

  public int getAttachmentPoint() {
    return dxflibJNI.DL_MTextData_attachmentPoint_get(swigCPtr, this);
  }

  public void setDrawingDirection(int value) {
    dxflibJNI.DL_MTextData_drawingDirection_set(swigCPtr, this, value);
  }

  public int getDrawingDirection() {
    return dxflibJNI.DL_MTextData_drawingDirection_get(swigCPtr, this);
  }

  public void setLineSpacingStyle(int value) {
    dxflibJNI.DL_MTextData_lineSpacingStyle_set(swigCPtr, this, value);
  }

  public int getLineSpacingStyle() {
    return dxflibJNI.DL_MTextData_lineSpacingStyle_get(swigCPtr, this);
  }

  public void setLineSpacingFactor(double value) {
    dxflibJNI.DL_MTextData_lineSpacingFactor_set(swigCPtr, this, value);
  }

  public double getLineSpacingFactor() {
    return dxflibJNI.DL_MTextData_lineSpacingFactor_get(swigCPtr, this);
  }

  /**
   * The text crosses to native code as a Java String on each call, and getText returns whatever
   * the native field holds at that moment.
   */
  public void setText(String value) {
    dxflibJNI.DL_MTextData_text_set(swigCPtr, this, value);
  }

  public String getText() {
    return dxflibJNI.DL_MTextData_text_get(swigCPtr, this);
  }

  public void setStyle(String value) {
    dxflibJNI.DL_MTextData_style_set(swigCPtr, this, value);
  }

  public String getStyle() {
    return dxflibJNI.DL_MTextData_style_get(swigCPtr, this);
  }

  public void setAngle(double value) {
    dxflibJNI.DL_MTextData_angle_set(swigCPtr, this, value);
  }

  public double getAngle() {
    return dxflibJNI.DL_MTextData_angle_get(swigCPtr, this);
  }

}
