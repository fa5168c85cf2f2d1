/*
 * Builds the app's absolute folder and file paths under the SD card root, along with relative
 * media, track and export subpaths that have no leading slash, and reads the update server address
 * from stored settings. Folder getters end with a slash and file getters append a name to them, so
 * paths compose by plain concatenation. getDefaultTemplate and getUpdateServerUrl need the
 * application instance, and getDefaultTemplate and getBaiduMapSDKpath query the file system on
 * every call.
 */
package com.cyroto.mapcloud3.contants;

import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.SystemSettingConfig_;
import com.cyroto.mapcloud3.utils.FileUtils;
import com.cyroto.mapcloud3.utils.SDCardUtils;
import com.cyroto.mapcloud3.utils.SPUtils;

public class ConstPath {

    public static String getAppDataFolder() {
        // No separator is inserted, so the result is a valid folder only if getSDCardPath already
        // ends with one; every absolute path in this class starts from this value.
        return SDCardUtils.getSDCardPath() + "MAPVENDOR/MapCloud3/";
    }

    public static String getCoordinateFolder() {
        return getAppDataFolder() + "coordinateSystem/";
    }

    public static String getTemplateFolder() {
        return getAppDataFolder() + "Template/";
    }

    public static String getAssetsZipFileName() {
        return "MAPVENDOR.zip";
    }

    public static String getConfigFolder() {
        return getAppDataFolder() + "Config/";
    }

    public static String getHistoryProjectFilePathName() {
        return getConfigFolder() + "HistoryProjectConfig.xml";
    }

    public static String getLogPath() {
        return getAppDataFolder() + "Log/";
    }

    public static String getLogFileName() {
        return "MapCloud3.txt";
    }

    public static String getLogFilePathName() {
        return getLogPath() + getLogFileName();
    }

    public static String getPluginPath() {
        return getAppDataFolder() + "Plugin/";
    }

    public static String getLegendPath() { return getAppDataFolder() + "Legend/"; }

    //点、线、面符号库全路径名
    public static String getPointSymbolLibPath() {
        return getLegendPath() + "MarkerLibrary.sym";
    }
    public static String getLineSymbolLibPath() {
        return getLegendPath() + "LineLibrary.lsl";
    }
    public static String getRegionSymbolLibPath() {
        return getLegendPath() + "FillLibrary.bru";
    }

    public static String getGeodeticDatumFileName() {
        return getConfigFolder() + "GeodeticDatum.txt";
    }

    public static String getProjectionFileName() {
        return getConfigFolder() + "ProjectionConfig.txt";
    }

    /**
     * Starts with a slash so it can be appended to a folder path that has no trailing one.
     */
    public static String getProjectConfigFileName() { return "/projectConfig.xml"; }

    public static String getDefaultCoordinateTemplateName() {
        return "Beijing1954_GaussKruger.mcprj";
    }

    /**
     * 下载目录
     */
    public static String getUpdateLocalFileName() {
        return getAppDataFolder() + "Update/";
    }

    /**
     * The setting "UpdateServerUrl" when it is set.
     */
    public static String getUpdateServerUrl() {
        // The second argument is the fallback handed to SPUtils.get; the cast throws
        // ClassCastException if the returned value is not a String.
        return (String) SPUtils.get(MapCloudApplication_.getInstance().getApplicationContext(), "UpdateServerUrl",
                "http://updates.vendor.example:6001/ftp/mc3/mapcloud3.json");
    }

    public static String getGnssServerUrl() {
        return "http://updates.vendor.example:6001/ftp/mc3/gnssserver.json";
    }
    /**
     * 获取内置模板
     */
    public static String getDefaultTemplate() {
        Enum.SystemLanguage language = SystemSettingConfig_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).getSystemLanguage();
        //判断内置模板是否存在
        String path = getTemplateFolder() + "QuickProjectCh.ltml";
        // Each existence check runs whatever the language is, and a missing file leaves an empty
        // string in its place.
        if (!FileUtils.existFile(path)) {
            path = "";
        }
        String pathEn = getTemplateFolder() + "QuickProjectEn.ltml";
        if (!FileUtils.existFile(pathEn)) {
            pathEn = "";
        }
        // ENGLISH takes the En path and every other language keeps the Ch path, with no fallback
        // between them: with ENGLISH set and only QuickProjectCh.ltml present, the method returns
        // an empty string.
        switch (language) {
            case ENGLISH:
                path = pathEn;
                break;

            default:
                break;
        }
        return path;
    }

    public static String getDataDictionaryPath() {
        return "/DataDictionary.xml";
    }
    /**
     * 文件夹路径错误
     * @return String
     */
    public static String falseConfigPath() {
        // Equals getProjectConfigFileName with a doubled slash, which is the text produced when
        // that name is appended to a path already ending in a slash.
        return "//projectConfig.xml";
    }
    /**
     * 媒体文件相对路径
     *
     * @return String
     */
    public static String MediaPath() {
        return "Media/";
    }

    /**
     * Returns the same Media/Photos/ as getPicturePath; like every media subpath it is relative.
     */
    public static String PhotoPath() {
        return MediaPath() + "Photos/";
    }

    public static String getNavigationTargetsExt() { return "/NavigationTargets.xml"; }

    public static String getRsaUserName() { return "RSAUser.xml"; }
    public static String getRsaUserPath() { return getConfigFolder() + getRsaUserName(); }

    /**
     * 默认创建项目路径
     */
    public static String getDefaultProjectPath() {
        // Returns the SD card root itself, not the app data folder.
        return SDCardUtils.getSDCardPath();
    }

    /**
     * 获取百度地图sdk路径
     */
    public static String getBaiduMapSDKpath(){
        // The l folder is checked after h and overwrites it, so when both exist the l path wins;
        // when neither exists the result is an empty string.
        String hD = SDCardUtils.getSDCardPath() + "BaiduMapSDKNew/vmp/h/";
        String lD = SDCardUtils.getSDCardPath() + "BaiduMapSDKNew/vmp/l/";
        String address = "";

        if(FileUtils.existFile(hD)){
            address = hD;
        }

        if(FileUtils.existFile(lD)){
           address = lD;
        }
        return address;
    }

    /**
     * 获取视频文件路径
     */
    public static String getVideoPath(){
        return MediaPath() + "Video/";
    }

    /**
     * 获取语音文件保存路径
     */
    public static String getVoicePath(){
        return MediaPath() + "Voice/";
    }

    /**
     * 获取图片文件路径
     */
    public static String getPicturePath(){
        return MediaPath() + "Photos/";
    }

    /**
     * Relative, like the media paths: a bare folder name with a trailing slash and no root.
     */
    public static String getTrackFilePath(){
        return "Track/";
    }

    public static String getExportFilePath() {
        return "Export/";
    }

    public static String getAppLockPath(){
        return "AppLockState.tat";
    }

    public static String getProjectionLockPath(){
        return "ProjectionLockState.tat";
    }

    /**
     * GNSS工具软件安装包路径
     */
    public static String getGnssToolApkPath(){
        // Absolute path of a zip archive placed directly in the app data folder.
        return getAppDataFolder()+"GNSSTool1.1.GIS.zip";
    }

    /**
     * Sits at the SD card root, outside the app data folder, and has no extension.
     */
    public static String getRemoveRegisterPath(){
        return SDCardUtils.getSDCardPath() + "systemReg";
    }
}
