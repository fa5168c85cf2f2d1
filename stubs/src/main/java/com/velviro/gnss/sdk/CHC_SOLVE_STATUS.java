package com.velviro.gnss.sdk;

/**
 * Native solve states 0 to 11, each equal to its position. The mapping in swigToEnum relies on the
 * numbers, not the order, so keep them explicit when reordering.
 */
public enum CHC_SOLVE_STATUS {
  CHC_SOLVE_STATUS_NONE(0),
  CHC_SOLVE_STATUS_BASE_RIGHT(1),
  CHC_SOLVE_STATUS_BASE_WRONG(2),
  CHC_SOLVE_STATUS_SEARCH_SAT(3),
  CHC_SOLVE_STATUS_SINGLE(4),
  CHC_SOLVE_STATUS_RTD(5),
  CHC_SOLVE_STATUS_FLOAT(6),
  CHC_SOLVE_STATUS_WAAS(7),
  CHC_SOLVE_STATUS_WIDE(8),
  CHC_SOLVE_STATUS_COS(9),
  CHC_SOLVE_STATUS_DIFF(10),
  CHC_SOLVE_STATUS_FIX(11);

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Numbers 0 to 11 resolve by index. Anything else falls through the scan and throws
   * IllegalArgumentException rather than returning null.
   */
  public static CHC_SOLVE_STATUS swigToEnum(int swigValue) {
    CHC_SOLVE_STATUS[] swigValues = CHC_SOLVE_STATUS.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_SOLVE_STATUS swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_SOLVE_STATUS.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_SOLVE_STATUS() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_SOLVE_STATUS(int swigValue) {
    this.swigValue = swigValue;
    // Sets the counter one past this value for any later constant declared without a number.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_SOLVE_STATUS(CHC_SOLVE_STATUS swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
