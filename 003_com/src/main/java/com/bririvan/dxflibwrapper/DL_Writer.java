/*
 * Wraps a native writer object held by its address, forwarding every public call to a matching
 * static dxflibJNI method along with that address and this object. The wrapper keeps no writing
 * state of its own: values such as those returned by the handle methods and the model and paper
 * space getters live in the native object and are read or changed only through native calls.
 * Memory follows the swigCMemOwn flag, so delete, whether called directly or from finalize, frees
 * the native object at most once and then zeroes the address.
 */
package com.bririvan.dxflibwrapper;

public class DL_Writer {
  /**
   * Native address of the wrapped object; zero means there is no object, either because none was
   * set or because delete cleared it.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object in delete; it is protected because
   * DL_WriterA reads and clears the same flag.
   */
  protected transient boolean swigCMemOwn;

  protected DL_Writer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns zero for a null wrapper, so callers can hand a null reference to native code as
   * address zero.
   */
  protected static long getCPtr(DL_Writer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets garbage collection release the native object when delete was never called; the guards in
   * delete make a second run harmless.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that two threads, or a thread and the finalizer, cannot both see the flag set
   * and free the same object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before the native free, so a repeat call skips the free.
        swigCMemOwn = false;
        dxflibJNI.delete_DL_Writer(swigCPtr);
      }
      // Zeroed even when this wrapper does not own the object, so getCPtr returns zero afterwards
      // and any later method call passes address zero to native code.
      swigCPtr = 0;
    }
  }

  public void section(String name) {
    // Passing this alongside swigCPtr keeps this wrapper reachable for the length of the native
    // call, so its finalizer cannot free the object mid-call. Every method below follows the same
    // pattern.
    dxflibJNI.DL_Writer_section(swigCPtr, this, name);
  }

  public void sectionHeader() {
    dxflibJNI.DL_Writer_sectionHeader(swigCPtr, this);
  }

  public void sectionTables() {
    dxflibJNI.DL_Writer_sectionTables(swigCPtr, this);
  }

  public void sectionBlocks() {
    dxflibJNI.DL_Writer_sectionBlocks(swigCPtr, this);
  }

  public void sectionEntities() {
    dxflibJNI.DL_Writer_sectionEntities(swigCPtr, this);
  }

  public void sectionClasses() {
    dxflibJNI.DL_Writer_sectionClasses(swigCPtr, this);
  }

  public void sectionObjects() {
    dxflibJNI.DL_Writer_sectionObjects(swigCPtr, this);
  }

  public void sectionEnd() {
    dxflibJNI.DL_Writer_sectionEnd(swigCPtr, this);
  }

  public void table(String name, int num, int h) {
    dxflibJNI.DL_Writer_table__SWIG_0(swigCPtr, this, name, num, h);
  }

  /**
   * Each shorter overload calls its own native entry point (the SWIG_1 form) rather than the
   * longer one, leaving the omitted argument to the native side.
   */
  public void table(String name, int num) {
    dxflibJNI.DL_Writer_table__SWIG_1(swigCPtr, this, name, num);
  }

  public void tableLayers(int num) {
    dxflibJNI.DL_Writer_tableLayers(swigCPtr, this, num);
  }

  public void tableLinetypes(int num) {
    dxflibJNI.DL_Writer_tableLinetypes(swigCPtr, this, num);
  }

  public void tableAppid(int num) {
    dxflibJNI.DL_Writer_tableAppid(swigCPtr, this, num);
  }

  public void tableStyle(int num) {
    dxflibJNI.DL_Writer_tableStyle(swigCPtr, this, num);
  }

  public void tableEnd() {
    dxflibJNI.DL_Writer_tableEnd(swigCPtr, this);
  }

  public void dxfEOF() {
    dxflibJNI.DL_Writer_dxfEOF(swigCPtr, this);
  }

  public void comment(String text) {
    dxflibJNI.DL_Writer_comment(swigCPtr, this, text);
  }

  public void entity(String entTypeName) {
    dxflibJNI.DL_Writer_entity(swigCPtr, this, entTypeName);
  }

  public void entityAttributes(DL_Attributes attrib) {
    // Both the attributes' native address and the attributes object are passed, so that wrapper
    // also stays reachable during the call.
    dxflibJNI.DL_Writer_entityAttributes(swigCPtr, this, DL_Attributes.getCPtr(attrib), attrib);
  }

  public void subClass(String sub) {
    dxflibJNI.DL_Writer_subClass(swigCPtr, this, sub);
  }

  public void tableLayerEntry(long h) {
    dxflibJNI.DL_Writer_tableLayerEntry__SWIG_0(swigCPtr, this, h);
  }

  public void tableLayerEntry() {
    dxflibJNI.DL_Writer_tableLayerEntry__SWIG_1(swigCPtr, this);
  }

  public void tableLinetypeEntry(long h) {
    dxflibJNI.DL_Writer_tableLinetypeEntry__SWIG_0(swigCPtr, this, h);
  }

  public void tableLinetypeEntry() {
    dxflibJNI.DL_Writer_tableLinetypeEntry__SWIG_1(swigCPtr, this);
  }

  public void tableAppidEntry(long h) {
    dxflibJNI.DL_Writer_tableAppidEntry__SWIG_0(swigCPtr, this, h);
  }

  public void tableAppidEntry() {
    dxflibJNI.DL_Writer_tableAppidEntry__SWIG_1(swigCPtr, this);
  }

  public void sectionBlockEntry(long h) {
    dxflibJNI.DL_Writer_sectionBlockEntry__SWIG_0(swigCPtr, this, h);
  }

  public void sectionBlockEntry() {
    dxflibJNI.DL_Writer_sectionBlockEntry__SWIG_1(swigCPtr, this);
  }

  public void sectionBlockEntryEnd(long h) {
    dxflibJNI.DL_Writer_sectionBlockEntryEnd__SWIG_0(swigCPtr, this, h);
  }

  public void sectionBlockEntryEnd() {
    dxflibJNI.DL_Writer_sectionBlockEntryEnd__SWIG_1(swigCPtr, this);
  }

  public void color(int col) {
    dxflibJNI.DL_Writer_color__SWIG_0(swigCPtr, this, col);
  }

  public void color() {
    dxflibJNI.DL_Writer_color__SWIG_1(swigCPtr, this);
  }

  public void linetype(String lt) {
    dxflibJNI.DL_Writer_linetype(swigCPtr, this, lt);
  }

  public void linetypeScale(double scale) {
    dxflibJNI.DL_Writer_linetypeScale(swigCPtr, this, scale);
  }

  public void lineWeight(int lw) {
    dxflibJNI.DL_Writer_lineWeight(swigCPtr, this, lw);
  }

  public void coord(int gc, double x, double y, double z) {
    dxflibJNI.DL_Writer_coord__SWIG_0(swigCPtr, this, gc, x, y, z);
  }

  public void coord(int gc, double x, double y) {
    dxflibJNI.DL_Writer_coord__SWIG_1(swigCPtr, this, gc, x, y);
  }

  public void coordTriplet(int gc, SWIGTYPE_p_double value) {
    // value is an opaque pointer wrapper; a null value reaches native code as address zero.
    dxflibJNI.DL_Writer_coordTriplet(swigCPtr, this, gc, SWIGTYPE_p_double.getCPtr(value));
  }

  public void resetHandle() {
    dxflibJNI.DL_Writer_resetHandle(swigCPtr, this);
  }

  public long handle(int gc) {
    return dxflibJNI.DL_Writer_handle__SWIG_0(swigCPtr, this, gc);
  }

  public long handle() {
    return dxflibJNI.DL_Writer_handle__SWIG_1(swigCPtr, this);
  }

  /**
   * Neither this method nor incHandle keeps a copy in Java, so the result depends only on the
   * order of calls the native object has seen, including handle and resetHandle.
   */
  public long getNextHandle() {
    return dxflibJNI.DL_Writer_getNextHandle(swigCPtr, this);
  }

  public long incHandle() {
    return dxflibJNI.DL_Writer_incHandle(swigCPtr, this);
  }

  public void setModelSpaceHandle(long h) {
    dxflibJNI.DL_Writer_setModelSpaceHandle(swigCPtr, this, h);
  }

  public long getModelSpaceHandle() {
    return dxflibJNI.DL_Writer_getModelSpaceHandle(swigCPtr, this);
  }

  public void setPaperSpaceHandle(long h) {
    dxflibJNI.DL_Writer_setPaperSpaceHandle(swigCPtr, this, h);
  }

  public long getPaperSpaceHandle() {
    return dxflibJNI.DL_Writer_getPaperSpaceHandle(swigCPtr, this);
  }

  public void setPaperSpace0Handle(long h) {
    dxflibJNI.DL_Writer_setPaperSpace0Handle(swigCPtr, this, h);
  }

  public long getPaperSpace0Handle() {
    return dxflibJNI.DL_Writer_getPaperSpace0Handle(swigCPtr, this);
  }

  public void dxfReal(int gc, double value) {
    // DL_WriterA overrides dxfReal, dxfInt, dxfHex and dxfString but not dxfBool, so on a
    // DL_WriterA only dxfBool still reaches this base native entry point.
    dxflibJNI.DL_Writer_dxfReal(swigCPtr, this, gc, value);
  }

  public void dxfInt(int gc, int value) {
    dxflibJNI.DL_Writer_dxfInt(swigCPtr, this, gc, value);
  }

  public void dxfBool(int gc, boolean value) {
    dxflibJNI.DL_Writer_dxfBool(swigCPtr, this, gc, value);
  }

  public void dxfHex(int gc, int value) {
    dxflibJNI.DL_Writer_dxfHex(swigCPtr, this, gc, value);
  }

  public void dxfString(int gc, String value) {
    dxflibJNI.DL_Writer_dxfString__SWIG_0(swigCPtr, this, gc, value);
  }

}
