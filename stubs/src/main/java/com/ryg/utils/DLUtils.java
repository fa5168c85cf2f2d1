/*
 * Stand-in for the dynamic-load plug-in framework's DLUtils (com.ryg.utils), which no registry serves:
 * reads a plug-in APK's package info, icon and label with the platform's PackageManager and the APK's
 * own Resources.
 */
package com.ryg.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.reflect.Method;

public class DLUtils {

    /** The APK's manifest (package, application, activities), or null when the file is no APK. */
    public static PackageInfo getPackageInfo(Context context, String apkFilepath) {
        try {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkFilepath,
                    PackageManager.GET_ACTIVITIES);
            if (info != null && info.applicationInfo != null) {
                info.applicationInfo.sourceDir = apkFilepath;
                info.applicationInfo.publicSourceDir = apkFilepath;
            }
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    public static Drawable getAppIcon(Context context, String apkFilepath) {
        PackageInfo info = getPackageInfo(context, apkFilepath);
        if (info == null || info.applicationInfo.icon == 0) {
            return null;
        }
        return getResources(context, apkFilepath).getDrawable(info.applicationInfo.icon);
    }

    public static CharSequence getAppLabel(Context context, String apkFilepath) {
        PackageInfo info = getPackageInfo(context, apkFilepath);
        if (info == null) {
            return null;
        }
        if (info.applicationInfo.labelRes != 0) {
            return getResources(context, apkFilepath).getText(info.applicationInfo.labelRes);
        }
        return info.applicationInfo.nonLocalizedLabel != null ? info.applicationInfo.nonLocalizedLabel
                : info.packageName;
    }

    /** Resources over the APK alone, with the host's display and configuration. */
    public static Resources getResources(Context context, String apkFilepath) {
        try {
            AssetManager assets = AssetManager.class.newInstance();
            Method addAssetPath = AssetManager.class.getMethod("addAssetPath", String.class);
            addAssetPath.invoke(assets, apkFilepath);
            Resources host = context.getResources();
            return new Resources(assets, host.getDisplayMetrics(), host.getConfiguration());
        } catch (Exception e) {
            throw new IllegalStateException("cannot read resources of " + apkFilepath, e);
        }
    }
}
