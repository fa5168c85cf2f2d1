/*
 * Proxy for a native leader record made of five int flags, two double text-annotation sizes and an
 * int number. The public constructor sets all eight values at once and takes ownership, so delete
 * or finalize frees the record. Each get/set pair crosses into dxflibJNI with the stored pointer,
 * and no value is cached on the Java side.
 */
package com.bririvan.dxflibwrapper;

public class DL_LeaderData {
  /**
   * Address of the native record; it is zero once delete has run.
   */
  private transient long swigCPtr;
  /**
   * True only when this proxy must free the native record; the protected constructor lets a caller
   * wrap a pointer without taking ownership.
   */
  protected transient boolean swigCMemOwn;

  protected DL_LeaderData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DL_LeaderData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native record only when this proxy owns it, then zeroes the pointer in both cases,
   * so a non-owning proxy simply detaches.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        dxflibJNI.delete_DL_LeaderData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Arguments pass to the native call in exactly this order; swapping two of the int flags still
   * compiles but stores each one in the wrong field.
   */
  public DL_LeaderData(int ArrowHeadFlag, int LeaderPathType, int LeaderCreationFlag, int HooklineDirectionFlag, int HooklineFlag, double TextAnnotationHeight, double TextAnnotationWidth, int Number) {
    this(dxflibJNI.new_DL_LeaderData(ArrowHeadFlag, LeaderPathType, LeaderCreationFlag, HooklineDirectionFlag, HooklineFlag, TextAnnotationHeight, TextAnnotationWidth, Number), true);
  }

  public void setArrowHeadFlag(int value) {
    dxflibJNI.DL_LeaderData_arrowHeadFlag_set(swigCPtr, this, value);
  }

  public int getArrowHeadFlag() {
    return dxflibJNI.DL_LeaderData_arrowHeadFlag_get(swigCPtr, this);
  }

  public void setLeaderPathType(int value) {
    dxflibJNI.DL_LeaderData_leaderPathType_set(swigCPtr, this, value);
  }

  public int getLeaderPathType() {
    return dxflibJNI.DL_LeaderData_leaderPathType_get(swigCPtr, this);
  }

  public void setLeaderCreationFlag(int value) {
    dxflibJNI.DL_LeaderData_leaderCreationFlag_set(swigCPtr, this, value);
  }

  public int getLeaderCreationFlag() {
    return dxflibJNI.DL_LeaderData_leaderCreationFlag_get(swigCPtr, this);
  }

  public void setHooklineDirectionFlag(int value) {
    dxflibJNI.DL_LeaderData_hooklineDirectionFlag_set(swigCPtr, this, value);
  }

  public int getHooklineDirectionFlag() {
    return dxflibJNI.DL_LeaderData_hooklineDirectionFlag_get(swigCPtr, this);
  }

  public void setHooklineFlag(int value) {
    dxflibJNI.DL_LeaderData_hooklineFlag_set(swigCPtr, this, value);
  }

  public int getHooklineFlag() {
    return dxflibJNI.DL_LeaderData_hooklineFlag_get(swigCPtr, this);
  }

  public void setTextAnnotationHeight(double value) {
    dxflibJNI.DL_LeaderData_textAnnotationHeight_set(swigCPtr, this, value);
  }

  public double getTextAnnotationHeight() {
    return dxflibJNI.DL_LeaderData_textAnnotationHeight_get(swigCPtr, this);
  }

  public void setTextAnnotationWidth(double value) {
    dxflibJNI.DL_LeaderData_textAnnotationWidth_set(swigCPtr, this, value);
  }

  public double getTextAnnotationWidth() {
    return dxflibJNI.DL_LeaderData_textAnnotationWidth_get(swigCPtr, this);
  }

  public void setNumber(int value) {
    dxflibJNI.DL_LeaderData_number_set(swigCPtr, this, value);
  }

  public int getNumber() {
    return dxflibJNI.DL_LeaderData_number_get(swigCPtr, this);
  }

}
