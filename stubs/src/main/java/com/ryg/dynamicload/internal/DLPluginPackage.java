/*
 * Stand-in for the dynamic-load plug-in framework's DLPluginPackage (com.ryg.dynamicload.internal): one
 * loaded plug-in APK, its package info and its own Resources.
 */
package com.ryg.dynamicload.internal;

import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;

public class DLPluginPackage {

    public String packageName;
    public String apkPath;
    public PackageInfo packageInfo;
    public Resources resources;
    public AssetManager assetManager;
    /** The plug-in classes are on the host's class path here: they are loaded by the host's loader. */
    public ClassLoader classLoader;

    public DLPluginPackage(String apkPath, PackageInfo packageInfo, Resources resources, ClassLoader classLoader) {
        this.apkPath = apkPath;
        this.packageName = packageInfo.packageName;
        this.packageInfo = packageInfo;
        this.resources = resources;
        this.assetManager = resources.getAssets();
        this.classLoader = classLoader;
    }

    /** The activity that a DLIntent without a class starts: the first one in the plug-in's manifest. */
    public String getDefaultActivity() {
        if (packageInfo.activities != null && packageInfo.activities.length > 0) {
            return packageInfo.activities[0].name;
        }
        return null;
    }
}
