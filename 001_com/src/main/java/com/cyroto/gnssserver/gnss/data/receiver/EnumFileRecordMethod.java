/*
 * Names how a static record starts, with int codes 0 and 1 matching declaration order;
 * valueOf(int) scans the constants and maps any other code to FILE_RECORD_METHOD_AUTO.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Static record start method
 */
public enum EnumFileRecordMethod {
    FILE_RECORD_METHOD_AUTO(0),
    FILE_RECORD_METHOD_MANUAL(1);

    int val;

    EnumFileRecordMethod(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    public static EnumFileRecordMethod valueOf(int val) {
        for (EnumFileRecordMethod em : values())
            if (em.getValue() == val)
                return em;
        return FILE_RECORD_METHOD_AUTO;
    }
}
