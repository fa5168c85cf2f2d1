/*
 * Wraps a native text style record: a name, two int flag fields, three doubles, two font file
 * strings and two booleans. The public constructor allocates and owns the record but sets only
 * nine of these; bold and italic are reached only through their accessors. Each getter asks the
 * native record again, so values always reflect the last write by any wrapper that shares the
 * address. delete, called directly or from finalize, frees the record at most once.
 */
package com.bririvan.dxflibwrapper;

public class DL_StyleData {
  /**
   * Set true by the public constructor; it is cleared inside delete before the native free, so a
   * second delete skips the free.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  protected DL_StyleData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Gives other wrappers the raw address to hand to native calls; null gives 0.
   */
  protected static long getCPtr(DL_StyleData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Safe to call more than once: after the first call swigCPtr is 0 and the body is skipped.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dxflibJNI.delete_DL_StyleData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * The arguments arrive in this order: name, flags, fixedTextHeight, widthFactor, obliqueAngle,
   * textGenerationFlags, lastHeightUsed, primaryFontFile, bigFontFile. The record is created
   * already owned.
   */
  public DL_StyleData(String name, int flags, double fixedTextHeight, double widthFactor, double obliqueAngle, int textGenerationFlags, double lastHeightUsed, String primaryFontFile, String bigFontFile) {
    this(dxflibJNI.new_DL_StyleData(name, flags, fixedTextHeight, widthFactor, obliqueAngle, textGenerationFlags, lastHeightUsed, primaryFontFile, bigFontFile), true);
  }
  
  public void setName(String value) {
    dxflibJNI.DL_StyleData_name_set(swigCPtr, this, value);
  }
  
  /**
   * The string is fetched from the native record on every call; this class keeps no copy.
   */
  public String getName() {
    return dxflibJNI.DL_StyleData_name_get(swigCPtr, this);
  }
  
  public void setFlags(int value) {
    dxflibJNI.DL_StyleData_flags_set(swigCPtr, this, value);
  }
  
  public int getFlags() {
    return dxflibJNI.DL_StyleData_flags_get(swigCPtr, this);
  }
  
  public void setFixedTextHeight(double value) {
    dxflibJNI.DL_StyleData_fixedTextHeight_set(swigCPtr, this, value);
  }
  
  public double getFixedTextHeight() {
    return dxflibJNI.DL_StyleData_fixedTextHeight_get(swigCPtr, this);
  }
  
  public void setWidthFactor(double value) {
    dxflibJNI.DL_StyleData_widthFactor_set(swigCPtr, this, value);
  }
  
  public double getWidthFactor() {
    return dxflibJNI.DL_StyleData_widthFactor_get(swigCPtr, this);
  }
  
  public void setObliqueAngle(double value) {
    dxflibJNI.DL_StyleData_obliqueAngle_set(swigCPtr, this, value);
  }
  
  public double getObliqueAngle() {
    return dxflibJNI.DL_StyleData_obliqueAngle_get(swigCPtr, this);
  }
  
  /**
   * A separate int field from flags; writing one leaves the other unchanged.
   */
  public void setTextGenerationFlags(int value) {
    dxflibJNI.DL_StyleData_textGenerationFlags_set(swigCPtr, this, value);
  }
  
  public int getTextGenerationFlags() {
    return dxflibJNI.DL_StyleData_textGenerationFlags_get(swigCPtr, this);
  }
  
  public void setLastHeightUsed(double value) {
    dxflibJNI.DL_StyleData_lastHeightUsed_set(swigCPtr, this, value);
  }
  
  public double getLastHeightUsed() {
    return dxflibJNI.DL_StyleData_lastHeightUsed_get(swigCPtr, this);
  }
  
  public void setPrimaryFontFile(String value) {
    dxflibJNI.DL_StyleData_primaryFontFile_set(swigCPtr, this, value);
  }
  
  public String getPrimaryFontFile() {
    return dxflibJNI.DL_StyleData_primaryFontFile_get(swigCPtr, this);
  }
  
  public void setBigFontFile(String value) {
    dxflibJNI.DL_StyleData_bigFontFile_set(swigCPtr, this, value);
  }
  
  public String getBigFontFile() {
    return dxflibJNI.DL_StyleData_bigFontFile_get(swigCPtr, this);
  }
  
  /**
   * Not a constructor argument, so its starting value comes from the native constructor.
   */
  public void setBold(boolean value) {
    dxflibJNI.DL_StyleData_bold_set(swigCPtr, this, value);
  }
  
  public boolean getBold() {
    return dxflibJNI.DL_StyleData_bold_get(swigCPtr, this);
  }
  
  public void setItalic(boolean value) {
    dxflibJNI.DL_StyleData_italic_set(swigCPtr, this, value);
  }
  
  public boolean getItalic() {
    return dxflibJNI.DL_StyleData_italic_get(swigCPtr, this);
  }
}
