/*
 * Gives the file recording states on, off and error, with codes 0, 1 and 2.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * 文件记录状态
 *
 */
public enum EnumFileRecordStatus {
    /**
     * 开启
     */
    FILE_RECORD_STATUS_ON(0),

    /**
     * 关闭
     */
    FILE_RECORD_STATUS_OFF(1),

    /**
     * 错误
     */
    FILE_RECORD_STATUS_ERR(2);

    int val ;

    EnumFileRecordStatus(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    public static EnumFileRecordStatus valueOf(int val) {
        for ( EnumFileRecordStatus t : EnumFileRecordStatus.values()) {
            if (t.getValue() == val) {
                return t;
            }
        }
        // An unknown code such as 3 is reported as recording on, the value with code 0.
        return FILE_RECORD_STATUS_ON;
    }

}
