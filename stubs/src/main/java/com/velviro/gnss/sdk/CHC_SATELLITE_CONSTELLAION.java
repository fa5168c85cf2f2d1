package com.velviro.gnss.sdk;

/**
 * Numbers exchanged with native code; each constant's value equals its position, 0 to 4.
 */
public enum CHC_SATELLITE_CONSTELLAION {
  CHC_SATELLITE_CONSTELLAION_GPS(0),
  CHC_SATELLITE_CONSTELLAION_GLONASS(1),
  CHC_SATELLITE_CONSTELLAION_CAMPASE(2),
  CHC_SATELLITE_CONSTELLAION_SBAS(3),
  CHC_SATELLITE_CONSTELLAION_GALILEO(4);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Every valid number equals an index, so the first check finds it. The scan is only reached for
   * numbers outside 0 to 4, which end in IllegalArgumentException.
   */
  public static CHC_SATELLITE_CONSTELLAION swigToEnum(int swigValue) {
    CHC_SATELLITE_CONSTELLAION[] swigValues = CHC_SATELLITE_CONSTELLAION.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_SATELLITE_CONSTELLAION swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_SATELLITE_CONSTELLAION.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_SATELLITE_CONSTELLAION() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_SATELLITE_CONSTELLAION(int swigValue) {
    this.swigValue = swigValue;
    // Leaves the counter one past the last explicit number, so an unnumbered constant added later
    // would continue the sequence.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_SATELLITE_CONSTELLAION(CHC_SATELLITE_CONSTELLAION swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
