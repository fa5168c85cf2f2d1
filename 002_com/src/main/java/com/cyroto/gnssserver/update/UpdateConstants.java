/*
 * String keys naming the fields of an APK update record: download URL, version code, update
 * message and auto-install flag.
 */
package com.cyroto.gnssserver.update;

public class UpdateConstants {

    /**  下载路径*/
    public final static String APK_DOWNLOAD_URL = "url";
    /**  版本号*/
    public final static String APK_VERSION_CODE = "versionCode";
    /**  更新内容*/
    public final static String APK_UPDATE_CONTENT = "updateMessage";
    /**  是否自动安装*/
    public final static String APK_IS_AUTO_INSTALL = "isAutoInstall";

}
