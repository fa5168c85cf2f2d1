/*
 * Stand-in for the dynamic-load plug-in framework's DLPluginManager (com.ryg.dynamicload.internal), which
 * no registry serves: loads a plug-in APK (package info and Resources) and starts a plug-in activity
 * inside DLProxyActivity. No dex is loaded: the plug-in's classes are taken from the host's class path.
 */
package com.ryg.dynamicload.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.ryg.dynamicload.DLBasePluginActivity;
import com.ryg.dynamicload.DLProxyActivity;
import com.ryg.utils.DLUtils;

import java.util.HashMap;
import java.util.Map;

public class DLPluginManager {

    public static final int START_RESULT_SUCCESS = 0;
    public static final int START_RESULT_NO_PKG = 1;
    public static final int START_RESULT_NO_CLASS = 2;
    public static final int START_RESULT_TYPE_ERROR = 3;

    private static DLPluginManager sInstance;

    private Context mContext;
    private final Map<String, DLPluginPackage> mPackages = new HashMap<>();

    public static synchronized DLPluginManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DLPluginManager();
        }
        // the application that asks last (a new one under each test) reads the APKs
        sInstance.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return sInstance;
    }

    /** Reads the APK's package info and Resources; null when the file is no APK. */
    public DLPluginPackage loadApk(String dexPath) {
        PackageInfo packageInfo = DLUtils.getPackageInfo(mContext, dexPath);
        if (packageInfo == null) {
            return null;
        }
        DLPluginPackage pluginPackage = new DLPluginPackage(dexPath, packageInfo,
                DLUtils.getResources(mContext, dexPath), mContext.getClassLoader());
        mPackages.put(packageInfo.packageName, pluginPackage);
        return pluginPackage;
    }

    public DLPluginPackage getPackage(String packageName) {
        return mPackages.get(packageName);
    }

    /** Starts the plug-in activity that the intent names (its first activity when it names none). */
    public int startPluginActivity(Context context, DLIntent dlIntent) {
        DLPluginPackage pluginPackage = mPackages.get(dlIntent.getPluginPackage());
        if (pluginPackage == null) {
            return START_RESULT_NO_PKG;
        }
        String className = dlIntent.getPluginClass();
        if (className == null) {
            className = pluginPackage.getDefaultActivity();
        } else if (className.startsWith(".")) {
            className = pluginPackage.packageName + className;
        }
        Class<?> clazz;
        try {
            clazz = Class.forName(className, false, pluginPackage.classLoader);
        } catch (Exception e) {
            return START_RESULT_NO_CLASS;
        }
        if (!DLBasePluginActivity.class.isAssignableFrom(clazz)) {
            return START_RESULT_TYPE_ERROR;
        }
        dlIntent.putExtra(DLConstants.EXTRA_PACKAGE, pluginPackage.packageName);
        dlIntent.putExtra(DLConstants.EXTRA_CLASS, className);
        dlIntent.setClass(context, DLProxyActivity.class);
        if (!(context instanceof Activity)) {
            dlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(dlIntent);
        return START_RESULT_SUCCESS;
    }
}
