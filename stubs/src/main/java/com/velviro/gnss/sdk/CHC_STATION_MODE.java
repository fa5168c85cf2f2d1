package com.velviro.gnss.sdk;

/**
 * Native station modes 0 to 2, each equal to its position.
 */
public enum CHC_STATION_MODE {
  CHC_STATION_MODE_ROVER(0),
  CHC_STATION_MODE_MANUAL_BASE(1),
  CHC_STATION_MODE_AUTO_BASE(2);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Resolves by index first, then by scan. A number outside 0 to 2 throws
   * IllegalArgumentException, so callers reading device data must expect it.
   */
  public static CHC_STATION_MODE swigToEnum(int swigValue) {
    CHC_STATION_MODE[] swigValues = CHC_STATION_MODE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_STATION_MODE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_STATION_MODE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_STATION_MODE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_STATION_MODE(int swigValue) {
    this.swigValue = swigValue;
    // Keeps the counter one past this number, so an unnumbered constant would follow on.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_STATION_MODE(CHC_STATION_MODE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
