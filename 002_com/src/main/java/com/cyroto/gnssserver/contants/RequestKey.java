package com.cyroto.gnssserver.contants;

/**
 * Intent extra keys shared by the screens.
 */
public class RequestKey {
    /** The work mode screen's operation (an EmWorkModeOpreate name). */
    public static final String WORK_MODE_CUR_OPREATE = "WORK_MODE_CUR_OPREATE";
}
