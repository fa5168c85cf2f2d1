package com.velviro.gnss.sdk;

/*
 * WiFi 密码加密类型
 */
public enum CHC_WIFI_PASSWORD_TYPE {
  CHC_WIFI_PASSWORD_TYPE_WPA(0),
  CHC_WIFI_PASSWORD_TYPE_WPA2(1);

  public final int swigValue() {
    return swigValue;
  }

  public static CHC_WIFI_PASSWORD_TYPE swigToEnum(int swigValue) {
    CHC_WIFI_PASSWORD_TYPE[] swigValues = CHC_WIFI_PASSWORD_TYPE.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CHC_WIFI_PASSWORD_TYPE swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CHC_WIFI_PASSWORD_TYPE.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CHC_WIFI_PASSWORD_TYPE() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CHC_WIFI_PASSWORD_TYPE(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CHC_WIFI_PASSWORD_TYPE(CHC_WIFI_PASSWORD_TYPE swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
