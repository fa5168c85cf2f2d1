package com.velviro.gnss.sdk;

/**
 * Wraps a native structure. Every accessor reads or writes native memory through swigCPtr, so none
 * of them may be used after delete().
 */
public class CHC_ReceiverInfo {
  private transient long swigCPtr;
  /**
   * True only for objects made by the public constructor. Wrappers built over an existing pointer
   * with false never free it.
   */
  protected transient boolean swigCMemOwn;

  protected CHC_ReceiverInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null object maps to pointer 0.
   */
  protected static long getCPtr(CHC_ReceiverInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, and a second call does nothing: the owner flag is cleared before the native free
   * and the pointer is zeroed afterwards.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CHC_ReceiverJNI.delete_CHC_ReceiverInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMachineType(long value) {
    CHC_ReceiverJNI.CHC_ReceiverInfo_machineType_set(swigCPtr, this, value);
  }

  public long getMachineType() {
    return CHC_ReceiverJNI.CHC_ReceiverInfo_machineType_get(swigCPtr, this);
  }

  public void setSn(String value) {
    CHC_ReceiverJNI.CHC_ReceiverInfo_sn_set(swigCPtr, this, value);
  }

  public String getSn() {
    return CHC_ReceiverJNI.CHC_ReceiverInfo_sn_get(swigCPtr, this);
  }

  public void setPn(String value) {
    CHC_ReceiverJNI.CHC_ReceiverInfo_pn_set(swigCPtr, this, value);
  }

  public String getPn() {
    return CHC_ReceiverJNI.CHC_ReceiverInfo_pn_get(swigCPtr, this);
  }

  public void setRadioType(long value) {
    CHC_ReceiverJNI.CHC_ReceiverInfo_radioType_set(swigCPtr, this, value);
  }

  public long getRadioType() {
    return CHC_ReceiverJNI.CHC_ReceiverInfo_radioType_get(swigCPtr, this);
  }

  public void setGprsType(long value) {
    CHC_ReceiverJNI.CHC_ReceiverInfo_gprsType_set(swigCPtr, this, value);
  }

  public long getGprsType() {
    return CHC_ReceiverJNI.CHC_ReceiverInfo_gprsType_get(swigCPtr, this);
  }

  public void setBtType(long value) {
    CHC_ReceiverJNI.CHC_ReceiverInfo_btType_set(swigCPtr, this, value);
  }

  public long getBtType() {
    return CHC_ReceiverJNI.CHC_ReceiverInfo_btType_get(swigCPtr, this);
  }

  public void setGSensorType(long value) {
    CHC_ReceiverJNI.CHC_ReceiverInfo_gSensorType_set(swigCPtr, this, value);
  }

  public long getGSensorType() {
    return CHC_ReceiverJNI.CHC_ReceiverInfo_gSensorType_get(swigCPtr, this);
  }

  public void setRegCode(String value) {
    CHC_ReceiverJNI.CHC_ReceiverInfo_regCode_set(swigCPtr, this, value);
  }

  public String getRegCode() {
    return CHC_ReceiverJNI.CHC_ReceiverInfo_regCode_get(swigCPtr, this);
  }

  public void setFirmwareVersion(String value) {
    CHC_ReceiverJNI.CHC_ReceiverInfo_firmwareVersion_set(swigCPtr, this, value);
  }

  public String getFirmwareVersion() {
    return CHC_ReceiverJNI.CHC_ReceiverInfo_firmwareVersion_get(swigCPtr, this);
  }

  public void setExpireDate(CHC_ExpireDate value) {
    CHC_ReceiverJNI.CHC_ReceiverInfo_expireDate_set(swigCPtr, this, CHC_ExpireDate.getCPtr(value), value);
  }

  public CHC_ExpireDate getExpireDate() {
    long cPtr = CHC_ReceiverJNI.CHC_ReceiverInfo_expireDate_get(swigCPtr, this);
    // The returned wrapper does not own its memory, which lies inside this structure. Keep this
    // object alive and undeleted while the wrapper is in use.
    return (cPtr == 0) ? null : new CHC_ExpireDate(cPtr, false);
  }

  public void setCalibrationType(CHC_CALIBRATION_METHOD value) {
    // A null value throws NullPointerException before any native call.
    CHC_ReceiverJNI.CHC_ReceiverInfo_calibrationType_set(swigCPtr, this, value.swigValue());
  }

  public CHC_CALIBRATION_METHOD getCalibrationType() {
    // Throws IllegalArgumentException if the native number matches no constant.
    return CHC_CALIBRATION_METHOD.swigToEnum(CHC_ReceiverJNI.CHC_ReceiverInfo_calibrationType_get(swigCPtr, this));
  }

  public CHC_ReceiverInfo() {
    this(CHC_ReceiverJNI.new_CHC_ReceiverInfo(), true);
  }

}
