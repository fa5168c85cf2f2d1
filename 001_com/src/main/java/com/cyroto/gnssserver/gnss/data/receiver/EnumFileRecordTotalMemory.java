/*
 * Lists record memory sizes of 8, 16 and 32 GB as codes 0 to 2, each equal to its ordinal;
 * valueOf(int) maps an unknown code, such as 3, to FILE_RECORD_TOTAL_MEMORY_8G.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * Receiver record memory size
 */
public enum EnumFileRecordTotalMemory {
    FILE_RECORD_TOTAL_MEMORY_8G(0),
    FILE_RECORD_TOTAL_MEMORY_16G(1),
    FILE_RECORD_TOTAL_MEMORY_32G(2);

    int val;

    EnumFileRecordTotalMemory(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    public static EnumFileRecordTotalMemory valueOf(int val) {
        for (EnumFileRecordTotalMemory em : values())
            if (em.getValue() == val)
                return em;
        return FILE_RECORD_TOTAL_MEMORY_8G;
    }
}
