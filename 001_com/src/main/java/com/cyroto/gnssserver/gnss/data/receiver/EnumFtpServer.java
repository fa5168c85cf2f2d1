/*
 * Picks one of three FTP push servers by a code from 0 to 2 that equals its ordinal; valueOf(int)
 * maps any other code to FTP_SERVER_1.
 */
package com.cyroto.gnssserver.gnss.data.receiver;

/**
 * FTP push server of the static record
 */
public enum EnumFtpServer {
    FTP_SERVER_1(0),
    FTP_SERVER_2(1),
    FTP_SERVER_3(2);

    int val;

    EnumFtpServer(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    public static EnumFtpServer valueOf(int val) {
        for (EnumFtpServer em : values())
            if (em.getValue() == val)
                return em;
        return FTP_SERVER_1;
    }
}
