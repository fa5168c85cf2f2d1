/*
 * Reports the state of the bubble sensor, as integer codes 0 to 6 converted by getValue and
 * valueOf. The states are valid, invalid, several calibration stages, and a failed calibration.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * 水泡传感器状态
 */
public enum EnumEbubbleSensorStatus {
    /**
     * 水泡传感器状态有效
     */
    EBUBBLE_SENSOR_STATUS_EFFECTIVE(0),
    /**
     * 水泡传感器状态无效
     */
    EBUBBLE_SENSOR_STATUS_NONEEFFECTIVE(1),

    /**
     * 水泡传感器状态标定中
     */
    EBUBBLE_SENSOR_STATUS_CALIBRATING(2),

    /**
     * 水泡传感器状态标定失败
     */
    EBUBBLE_SENSOR_STATUS_CALIBRATED_FAILED(3),

    /**
     * 水泡传感器状态标定倾角中
     */
    EBUBBLE_SENSOR_STATUS_CALIBRATING_EBUBBLE(4),

    /**
     * 水泡传感器状态标定磁力计中
     */
    EBUBBLE_SENSOR_STATUS_CALIBRATING_MAGNETOMETER(5),

    /**
     * 水泡传感器状态标定磁干扰中
     */
    EBUBBLE_SENSOR_STATUS_CALIBRATING_MAGNETIC_DISTURBANCE(6);


    int val ;

    EnumEbubbleSensorStatus(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    public static EnumEbubbleSensorStatus valueOf(int val) {
        for ( EnumEbubbleSensorStatus t : EnumEbubbleSensorStatus.values()) {
            if (t.getValue() == val) {
                return t;
            }
        }
        // Unmatched codes are read as status 0, the valid state, not as invalid.
        return EBUBBLE_SENSOR_STATUS_EFFECTIVE;
    }


}
