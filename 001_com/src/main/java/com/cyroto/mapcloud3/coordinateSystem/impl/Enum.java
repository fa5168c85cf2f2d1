package com.cyroto.mapcloud3.coordinateSystem.impl;

public class Enum {
    public enum TransparamType {
        THREEPARAMS, //三参数
        SEVENPARAMS //七参数
    }

    /**
     * Persisted as 7, 3, 0 or -1 through EnumConverter.
     */
    public enum SettingType {
        THREE, //三参数
        SEVEN, //七参数
        CALIBRATION, //校准点
        NONE //无
    }
}
