package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Gsensor 标定类型
 */
public enum EnumGsensorCalibrateType {
    /**
     * Gsensor 标定 倾角标定启动
     */
    GSENSOR_CALIBRATE_TYPE_TILT_START,

    /**
     * Gsensor 标定 倾角标定取消
     */
    GSENSOR_CALIBRATE_TYPE_TILT_CANCEL,

    /**
     * Gsensor 标定 方向标定启动
     */
    GSENSOR_CALIBRATE_TYPE_ORIENTATION_START,

    /**
     * Gsensor 标定 方向标定取消
     */
    GSENSOR_CALIBRATE_TYPE_ORIENTATION_CANCEL;

    /**
     * The code is the ordinal, so reordering or inserting constants changes the meaning of every
     * code after that point. An unmatched code yields GSENSOR_CALIBRATE_TYPE_TILT_START.
     */
    public static EnumGsensorCalibrateType valueOf(int i) {
        for (EnumGsensorCalibrateType type : EnumGsensorCalibrateType.values()) {
            if (type.ordinal() == i) {
                return type;
            }
        }

        return GSENSOR_CALIBRATE_TYPE_TILT_START;
    }
}
