/*
 * Event carrying the outcome of an update check as an ErrorStatus value, which covers failures as
 * well as success and the case of no new update.
 */
package com.cyroto.gnssserver.gnss.event;

public class UpdateErrorEventArgs {

    public UpdateErrorEventArgs(ErrorStatus errorStatus) {
        this.errorStatus = errorStatus;
    }

    private ErrorStatus errorStatus;

    public ErrorStatus getErrorStatus() {
        return errorStatus;
    }

    public enum ErrorStatus {
        ServerUnreachable, // 服务器不可达
        ServerReturnError, // 服务器返回数据错误
        JsonError,         // json解析错误
        ServerReturnSucceed, // 服务器返回数据成功
        NoNewUpdate,         // 没有新升级
    }
}
