package com.velviro.gnss.sdk;

/**
 * Values sent to and read from native code; each constant's number equals its position, 0 to 3.
 */
public enum CHC_RECEIVER_TYPE {
  CHC_RECEIVER_TYPE_DIRECT(0),
  CHC_RECEIVER_TYPE_CHC(1),
  CHC_RECEIVER_TYPE_SMART_GNSS(2),
  CHC_RECEIVER_TYPE_DIRECT_PDA(3);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Converts a native number back to a constant, trying it as an array index first, then scanning.
   * A number with no constant throws IllegalArgumentException.
   */
  public static CHC_RECEIVER_TYPE swigToEnum(int swigValue) {
    CHC_RECEIVER_TYPE[] swigValues = CHC_RECEIVER_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_RECEIVER_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_RECEIVER_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_RECEIVER_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_RECEIVER_TYPE(int swigValue) {
    this.swigValue = swigValue;
    // Keeps the counter one past this value, so a constant declared without a number would get the
    // next one.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_RECEIVER_TYPE(CHC_RECEIVER_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
