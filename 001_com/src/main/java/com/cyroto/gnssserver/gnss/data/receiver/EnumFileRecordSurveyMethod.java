/*
 * Names the antenna height survey method, bottom or slant, as codes 0 and 1 in declaration order;
 * valueOf(int) scans them and returns FILE_RECORD_SURVEY_METHOD_BOTTOM for any unmatched code.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Antenna height survey method
 */
public enum EnumFileRecordSurveyMethod {
    FILE_RECORD_SURVEY_METHOD_BOTTOM(0),
    FILE_RECORD_SURVEY_METHOD_SLANT(1);

    int val;

    EnumFileRecordSurveyMethod(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    public static EnumFileRecordSurveyMethod valueOf(int val) {
        for (EnumFileRecordSurveyMethod em : values())
            if (em.getValue() == val)
                return em;
        return FILE_RECORD_SURVEY_METHOD_BOTTOM;
    }
}
