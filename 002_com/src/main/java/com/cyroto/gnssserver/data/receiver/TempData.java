package com.cyroto.gnssserver.data.receiver;

/**
 * Static holders shared across the process: a current work mode and an operation marker that
 * starts as `IS_NEW`.
 */
public class TempData {
    public static WorkMode mWorkMode;
    public static EmWorkModeOpreate mEmOperate = EmWorkModeOpreate.IS_NEW;
}
