/*
 * Login states of the differential link that the phone runs, each carrying a number; valueOf(int)
 * maps a number back to its constant, for example 2 to LOGIN_SUCCESED.
 */
package com.cyroto.gnssserver.gnss.data.diff;

/**
 * Login status of the differential link that the phone runs
 */
public enum EnumPdaDiffStatus {
    UN_LOGIN(0),
    LOGINING(1),
    LOGIN_SUCCESED(2),
    DIS_LOGIN(3),
    EXCEPTION_DIS_LOGIN(4);

    int val;

    EnumPdaDiffStatus(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    public static EnumPdaDiffStatus valueOf(int val) {
        for (EnumPdaDiffStatus em : values())
            if (em.getValue() == val)
                return em;
        // An unknown number such as 7 falls back to UN_LOGIN rather than null or an exception.
        return UN_LOGIN;
    }
}
