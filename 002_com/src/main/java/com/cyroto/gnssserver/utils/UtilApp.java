/*
 * Static helpers around a Context: package version and label, a version code saved in shared
 * preferences, the device IMEI and Wi-Fi MAC, a locale switch and plain-text clipboard access. The
 * version and device-id lookups log a failure and return 0, an empty string or null instead of
 * throwing.
 */
package com.cyroto.gnssserver.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.cyroto.log.logger.L;

import java.util.Locale;

/**
 * App and device facts: version, name, device ids, language and the clipboard.
 */
public class UtilApp {
    /** The version code that AssetsManager saved when it last set up the config files. */
    public static final String KEY_SAVED_VERSION_CODE = "KEY_SAVED_VERSION_CODE";

    /**
     * Flags 0: only the basic fields of this app's own package are fetched.
     */
    private static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public static int getVersionCode(Context context) {
        try {
            return getPackageInfo(context).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            L.printException(e);
            // 0 stands for an unknown version, and callers comparing codes see any positive code
            // as newer.
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return getPackageInfo(context).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            L.printException(e);
            return "";
        }
    }

    /**
     * 0 until a version code has been saved, i.e. on the first start.
     */
    public static int getVersionCodeBySave(Context context) {
        return UtilSP.getInt(context, KEY_SAVED_VERSION_CODE, 0);
    }

    public static void saveVersionCode(Context context, int versionCode) {
        // Stored under the same key that getVersionCodeBySave reads, so after saving, the next
        // start no longer sees 0.
        UtilSP.put(context, KEY_SAVED_VERSION_CODE, versionCode);
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * The IMEI, or null when the phone has none or does not give it.
     */
    public static String getDeviceId(Context context) {
        try {
            // The catch covers the SecurityException thrown when the phone-state permission is
            // missing.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getDeviceId();
        } catch (Exception e) {
            L.printException(e);
            return null;
        }
    }

    /**
     * The Wi-Fi MAC address without colons, or null.
     */
    public static String getMacId(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        // Example: a colon-separated value such as "0a:1b" becomes "0A1B"; Locale.ENGLISH keeps
        // the upper-casing independent of the device language.
        return mac == null ? null : mac.replace(":", "").toUpperCase(Locale.ENGLISH);
    }

    public static void changeSystemLanguage(Context context, Locale locale) {
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        // Changes the shared Configuration object and the process-wide default locale, which also
        // affects formatting, then pushes the change into these resources.
        config.locale = locale;
        Locale.setDefault(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a null label and carries only the text.
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static String paste(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        // An empty clipboard, or a first item with no text such as a URI, gives an empty string
        // rather than null.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }
}
