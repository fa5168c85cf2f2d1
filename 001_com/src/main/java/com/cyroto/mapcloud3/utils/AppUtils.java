/*
 * Static helpers over the package manager, system services and resources. They cover version, name
 * and install lookups, device ids, the resource locale, and plain-text clipboard copy and paste.
 */
package com.cyroto.mapcloud3.utils;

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

import java.util.Locale;

/**
 * The app's own package facts, the device's ids, its language and the clipboard.
 */
public class AppUtils {

    private AppUtils() {
        // Thrown so that even a reflective instantiation fails; every other member is static.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    private static PackageInfo packageInfo(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        // NameNotFoundException is passed to the caller rather than replaced by a default.
        return packageInfo(context).versionCode;
    }

    public static String getVersionName(Context context) {
        try {
            return packageInfo(context).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty name is returned when the version cannot be read.
            return "";
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Any package that is found counts as installed; only NameNotFoundException means it
            // is not.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The phone's IMEI, or null when the device has none or refuses it.
     */
    public static String getDeviceId(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The Wi-Fi MAC address without colons, upper case, or null.
     */
    public static String getMacId(Context context) {
        // The Wi-Fi service is taken from the application context. Each step may yield null, and a
        // null passes straight through to the result.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        // Colons are removed and letters upper-cased with Locale.US, so the device language cannot
        // change the case mapping.
        return mac == null ? null : mac.replace(":", "").toUpperCase(Locale.US);
    }

    /**
     * Sets the locale of the app's resources.
     */
    @SuppressWarnings("deprecation")
    public static void changeSystemLanguage(Context context, Locale locale) {
        // Changes the process-wide default locale as well as the resources' configuration. The
        // configuration object is changed in place before updateConfiguration applies it.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A plain-text clip with no label replaces the current primary clip.
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static String paste(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        // No clip, an empty clip, or a first item without text (e.g. a URI) all give an empty
        // string.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }
}
