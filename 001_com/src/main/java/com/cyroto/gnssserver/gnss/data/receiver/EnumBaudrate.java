/*
 * Lists the serial baud rates a receiver port can be set to, each constant carrying its rate as
 * the integer code. getValue gives the number to use, and valueOf(int) maps a number back by a
 * linear search over all constants.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

public enum EnumBaudrate {
    /**
     * 波特率为 2400
     */
    BAUDRATE_2400(2400),

    /**
     * 波特率为 4800
     */
    BAUDRATE_4800(4800),

    /**
     * 波特率为 9600
     */
    BAUDRATE_9600(9600),

    /**
     * 波特率为 12000
     */
    BAUDRATE_12000(12000),

    /**
     * 波特率为 14400
     */
    BAUDRATE_14400(14400),

    /**
     * 波特率为 16800
     */
    BAUDRATE_16800(16800),

    /**
     * 波特率为 19200
     */
    BAUDRATE_19200(19200),

    /**
     * 波特率为 21600
     */
    BAUDRATE_21600(21600),

    /**
     * 波特率为 24000
     */
    BAUDRATE_24000(24000),

    /**
     * 波特率为 26400
     */
    BAUDRATE_26400(26400),

    /**
     * 波特率为 28800
     */
    BAUDRATE_28800(28800),

    /**
     * 波特率为 31200
     */
    BAUDRATE_31200(31200),

    /**
     * 波特率为 33600
     */
    BAUDRATE_33600(33600),

    /**
     * 波特率为 36000
     */
    BAUDRATE_36000(36000),

    /**
     * 波特率为 38400
     */
    BAUDRATE_38400(38400),

    /**
     * 波特率为 56000
     */
    BAUDRATE_56000(56000),

    /**
     * 波特率为 57600
     */
    BAUDRATE_57600(57600),

    /**
     * 波特率为 115200
     */
    BAUDRATE_115200(115200),

    /**
     * 波特率为 128000
     */
    BAUDRATE_128000(128000),

    /**
     * 波特率为 256000
     */
    BAUDRATE_256000(256000),

    /**
     * 波特率为 512000
     */
    BAUDRATE_512000(512000);

    int val;

    EnumBaudrate(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    /**
     * Overloads the built-in valueOf(String); this one takes the numeric rate, so 115200 returns
     * BAUDRATE_115200.
     */
    public static EnumBaudrate valueOf(int val) {
        for (EnumBaudrate t : EnumBaudrate.values()) {
            if (t.getValue() == val) {
                return t;
            }
        }
        // Any rate not in the list, such as 9601 or 0, is read as 9600 rather than rejected,
        // because the match needs the exact number.
        return BAUDRATE_9600;
    }

}
