package com.cyroto.gnssserver.contants;

import android.os.Environment;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.utils.UtilSP;

import java.io.File;

/**
 * Where the app keeps its files on the external storage, and the update server's and the base
 * station page's addresses.
 * Every folder getter returns a trailing slash.
 */
public class ConstPath {
    /** Preference key of the update server's address; unset, the app asks this machine. */
    public static final String KEY_UPDATE_SERVER_URL = "KEY_UPDATE_SERVER_URL";
    /** Preference key of the base station page's address (ActBaseStationQuery). */
    public static final String KEY_BASE_STATION_QUERY_URL = "KEY_BASE_STATION_QUERY_URL";

    public static String getAppDataFolder() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "MAPVENDOR/GnssServer/";
    }

    public static String getConfigFolder() {
        return getAppDataFolder() + "Config/";
    }

    /** The receiver models, one xml file each (DeviceManager). */
    public static String getDevicesFolder() {
        return getAppDataFolder() + "Devices/";
    }

    /** The receiver SDK's features file, Chinese and English. */
    public static String getFeaturesPath() {
        return getConfigFolder() + "features.txt";
    }

    public static String getEnFeaturesPath() {
        return getConfigFolder() + "features_en.txt";
    }

    /** The last differential source (DiffConnectManager). */
    public static String getCorsConfigPath() {
        return getConfigFolder() + "CorsConfig.xml";
    }

    /** The cached NTRIP source tables. */
    public static String getSourceListPath() {
        return getConfigFolder() + "SourceList.xml";
    }

    public static String getRsaUserPath() {
        return getConfigFolder() + "RSAUser.xml";
    }

    /** A file whose presence the registration check reads as "registered". */
    public static String getSystemReg() {
        return getConfigFolder() + "systemReg";
    }

    public static String getDebugFolder() {
        return getAppDataFolder() + "Debug/";
    }

    public static String getLogFolder() {
        return getAppDataFolder() + "Log/";
    }

    public static String getLogFilePathName() {
        return getLogFolder() + "GnssServer.txt";
    }

    public static String getUpdateServerUrl() {
        return UtilSP.getString(App.getInstance(), KEY_UPDATE_SERVER_URL,
                "http://localhost:6001/ftp/mc3/gnssserver.json");
    }

    public static String getBaseStationQueryUrl() {
        return UtilSP.getString(App.getInstance(), KEY_BASE_STATION_QUERY_URL,
                "http://203.0.113.10:6001/weixin/cors.html");
    }
}
