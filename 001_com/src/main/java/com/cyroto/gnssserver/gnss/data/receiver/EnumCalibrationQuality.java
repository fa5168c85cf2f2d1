/*
 * Grades magnetometer calibration quality as none, good, normal or bad, with integer codes 0 to 3
 * converted both ways.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * 磁力计标定质量
 */
public enum EnumCalibrationQuality {
    /**
     * 没有质量情况
     */
    CALIBRATION_QUALITY_NONE(0),

    /**
     * 标定质量好
     */
    CALIBRATION_QUALITY_GOOD(1),

    /**
     * 标定质量一般
     */
    CALIBRATION_QUALITY_NORMAL(2),

    /**
     * 标定质量差
     */
    CALIBRATION_QUALITY_BAD(3);

    int val ;

    EnumCalibrationQuality(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    public static EnumCalibrationQuality valueOf(int val) {
        for ( EnumCalibrationQuality t : EnumCalibrationQuality.values()) {
            if (t.getValue() == val) {
                return t;
            }
        }
        // Codes outside 0 to 3 are treated as having no quality reading.
        return CALIBRATION_QUALITY_NONE;
    }
}
