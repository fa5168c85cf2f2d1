/*
 * Proxy for a native linetype record: a name, a description, int flags, a dash count, a pattern
 * length and a pointer to a double array of dash values. The two constructors differ only in
 * whether the pattern pointer is passed; each calls its own native function and owns the result.
 * The pattern travels as an opaque SWIGTYPE_p_double wrapper whose raw address crosses to native
 * code, not as a Java array.
 */
package com.bririvan.dxflibwrapper;

public class DL_LinetypeData {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DL_LinetypeData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DL_LinetypeData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dxflibJNI.delete_DL_LinetypeData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The pattern wrapper's address is taken out with SWIGTYPE_p_double.getCPtr and passed along
   * with numberOfDashes; nothing on the Java side checks that the two agree.
   */
  public DL_LinetypeData(String name, String description, int flags, int numberOfDashes, double patternLength, SWIGTYPE_p_double pattern) {
    this(dxflibJNI.new_DL_LinetypeData__SWIG_0(name, description, flags, numberOfDashes, patternLength, SWIGTYPE_p_double.getCPtr(pattern)), true);
  }

  public DL_LinetypeData(String name, String description, int flags, int numberOfDashes, double patternLength) {
    this(dxflibJNI.new_DL_LinetypeData__SWIG_1(name, description, flags, numberOfDashes, patternLength), true);
  }

  public void setName(String value) {
    dxflibJNI.DL_LinetypeData_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return dxflibJNI.DL_LinetypeData_name_get(swigCPtr, this);
  }

  public void setDescription(String value) {
    dxflibJNI.DL_LinetypeData_description_set(swigCPtr, this, value);
  }

  public String getDescription() {
    return dxflibJNI.DL_LinetypeData_description_get(swigCPtr, this);
  }

  public void setFlags(int value) {
    dxflibJNI.DL_LinetypeData_flags_set(swigCPtr, this, value);
  }

  public int getFlags() {
    return dxflibJNI.DL_LinetypeData_flags_get(swigCPtr, this);
  }

  public void setNumberOfDashes(int value) {
    dxflibJNI.DL_LinetypeData_numberOfDashes_set(swigCPtr, this, value);
  }

  public int getNumberOfDashes() {
    return dxflibJNI.DL_LinetypeData_numberOfDashes_get(swigCPtr, this);
  }

  public void setPatternLength(double value) {
    dxflibJNI.DL_LinetypeData_patternLength_set(swigCPtr, this, value);
  }

  public double getPatternLength() {
    return dxflibJNI.DL_LinetypeData_patternLength_get(swigCPtr, this);
  }

  public void setPattern(SWIGTYPE_p_double value) {
    dxflibJNI.DL_LinetypeData_pattern_set(swigCPtr, this, SWIGTYPE_p_double.getCPtr(value));
  }

  /**
   * A zero native pointer comes back as null. Otherwise a new wrapper around the same address is
   * built with false as its second argument, unlike the true that this class's public constructors
   * pass.
   */
  public SWIGTYPE_p_double getPattern() {
    long cPtr = dxflibJNI.DL_LinetypeData_pattern_get(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_double(cPtr, false);
  }

}
