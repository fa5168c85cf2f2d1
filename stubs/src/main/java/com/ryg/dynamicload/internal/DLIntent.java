/*
 * Stand-in for the dynamic-load plug-in framework's DLIntent (com.ryg.dynamicload.internal), which no
 * registry serves: an Intent that names a plug-in package and, optionally, one of its activities.
 */
package com.ryg.dynamicload.internal;

import android.content.Intent;

public class DLIntent extends Intent {

    private String mPluginPackage;
    private String mPluginClass;

    public DLIntent(String pluginPackage) {
        mPluginPackage = pluginPackage;
    }

    public DLIntent(String pluginPackage, String pluginClass) {
        mPluginPackage = pluginPackage;
        mPluginClass = pluginClass;
    }

    public String getPluginPackage() {
        return mPluginPackage;
    }

    /** Null means the plug-in's first activity. */
    public String getPluginClass() {
        return mPluginClass;
    }
}
