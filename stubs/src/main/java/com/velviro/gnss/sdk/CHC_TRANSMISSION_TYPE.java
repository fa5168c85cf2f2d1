package com.velviro.gnss.sdk;

public enum CHC_TRANSMISSION_TYPE {
  CHC_TRANSMISSION_TYPE_NONE(0),
  CHC_TRANSMISSION_TYPE_CMR(1),
  CHC_TRANSMISSION_TYPE_RTCM(2);

  public final int swigValue() {
    return swigValue;
  }

  public static CHC_TRANSMISSION_TYPE swigToEnum(int swigValue) {
    CHC_TRANSMISSION_TYPE[] swigValues = CHC_TRANSMISSION_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_TRANSMISSION_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_TRANSMISSION_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_TRANSMISSION_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_TRANSMISSION_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_TRANSMISSION_TYPE(CHC_TRANSMISSION_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
