/*
 * Pairs each differential-correction SDK status and each server-side error with a fixed numeric
 * code and a Chinese description, and finds the constant that matches a given code.
 */
package com.qx.wz.sdk.rtcm;

/**
 * 差分SDKCode枚举类,
 * 包含<br>
 * a. 连接，验证状态<br>
 * b. openapi接口返回错误代码
 */
public enum WzRtcmCode {

    /**
     * Codes 1000 to 1026 cover connection, authentication and service status. No constant uses
     * 1008 to 1010 or 1027 to 1050, so looking those numbers up yields null.
     */
    QXWZ_STATUS_NTRIP_CONNECTED(1000, "已连接到ntrip服务器"),
    QXWZ_STATUS_NTRIP_DISCONNECTED(1001, "已断开与ntrip服务器的连接"),
    QXWZ_STATUS_APPKEY_IDENTIFY_FAILURE(1002, "APP KEY认证失败"),
    QXWZ_STATUS_APPKEY_IDENTIFY_SUCCESS(1003, "APP KEY认证成功"),
    QXWZ_STATUS_NETWORK_UNAVAILABLE(1004, "网络不可用"),
    QXWZ_STATUS_NTRIP_USER_MAX(1005, "APP KEY用户已经达到上限"),
    QXWZ_STATUS_NTRIP_USER_NOT_EXIST(1006, "Ntrip用户不存在"),
    QXWZ_STATUS_NTRIP_USER_IDENTIFY_SUCCESS(1007, "Ntrip认证成功"),
    QXWZ_STATUS_ILLEGAL_GGA(1011, "非法GGA"),
    QXWZ_STATUS_GGA_SEND_TIMEOUT(1012, "发送GGA超时"),
    QXWZ_STATUS_NTRIP_CONNECTING(1013, "正在连接ntrip服务器"),
    QXWZ_STATUS_NTRIP_RECEIVING_DATA(1014, "正在接收ntrip服务器数据"),
    QXWZ_STATUS_ILLEGAL_APP_KEY(1015, "非法APP KEY"),
    QXWZ_STATUS_ILLEGAL_APP_SECRET(1016, "非法APP SECRET"),
    QXWZ_STATUS_ILLEGAL_DEVICE_TYPE(1017, "非法Device type"),
    QXWZ_STATUS_ILLEGAL_DEVICE_ID(1018, "非法Device id"),
    QXWZ_STATUS_ACQUIRE_NTRIP_USER_FAILURE(1019, "无法获取差分用户"),
    QXWZ_STATUS_SDK_INTERNAL_ERROR(1020, "SDK内部错误"),
    QXWZ_STATUS_NTRIP_RTCM_SUCCESS(1021, "Ntrip播发数据正常"),
    QXWZ_STATUS_NTRIP_UNAUTHORIZED(1022, "Ntrip认证失败"),
    QXWZ_STATUS_CHANGE_RTK_TO_RTD(1023, "切换到RTD"),
    QXWZ_STATUS_CHANGE_HOST_FAILURE(1024, "RTD和RTK之间切换失败"),
    QXWZ_STATUS_ALREADY_USE_RTD(1025, "已经在使用RTD服务"),
    QXWZ_STATUS_RTCM_ALREADY_CLOSE(1026, "Rtcm manager已经关闭"),
    /**
     * Entries 1051 and 1052 describe a missing listener and a failed initialization, not server
     * replies.
     */
    QXWZ_STATUS_ILLEGAL_RTCM_LISTENER(1051, "Rtcm listener为空"),
    QXWZ_STATUS_RTCM_INITIAL_FAILURE(1052, "Rtcm 初始化失败"),

    /**
     * Codes 2001 to 2008 form a contiguous block, one per error the open API can return.
     */
    QXWZ_STATUS_OPENAPI_PARAM_MISSING(2001, "缺少参数"),
    QXWZ_STATUS_OPENAPI_ACCOUNT_NOT_EXIST(2002, "差分账号不存在"),
    QXWZ_STATUS_OPENAPI_DUPLICATE_ACCOUNT(2003, "差分账号重复"),
    QXWZ_STATUS_OPENAPI_INCORRECT_PASSWORD(2004, "密码错误"),
    QXWZ_STATUS_OPENAPI_DISABLED_ACCOUNT(2005, "差分账号不可用"),
    QXWZ_STATUS_OPENAPI_NO_AVAILABLE_ACCOUNT(2006, "没有有效的差分账号"),
    QXWZ_STATUS_OPENAPI_NO_RELATED_POPUSER(2007, "POPUser不存在"),
    QXWZ_STATUS_OPENAPI_SYSTEM_ERROR(2008, "服务端内部错误");


    /**
     * Set once by the constructor and only read afterwards, through getCode and getMessage.
     */
    private int code;

    private String message;

    WzRtcmCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * 根据code取枚举
     *
     * @param theCode 参数code
     * @return 返回code对应的 {@link WzRtcmCode}
     */
    public static WzRtcmCode getWzRtcmCode(final int theCode) {
        // Scans a fresh values() array in declaration order. The codes are distinct, so at most
        // one constant can match, and that one is returned.
        for (final WzRtcmCode code : values()) {
            if (theCode == code.getCode()) {
                return code;
            }
        }
        // An unknown code, including 0 or a negative value, returns null, so callers must check
        // the result before calling getCode or getMessage on it.
        return null;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

}
