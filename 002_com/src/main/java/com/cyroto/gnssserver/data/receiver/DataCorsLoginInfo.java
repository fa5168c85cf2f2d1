/*
 * Plain holder for CORS login credentials and two password flags, which default to empty or false.
 */
package com.cyroto.gnssserver.data.receiver;

public class DataCorsLoginInfo {
    public String userName = "";//用户名
    public String password = "";//密码
    public boolean isLsSavePswd = false;//保存密码
    public boolean isCheckPswdNextTime = false;//下次使用此密码
}
