/*
 * Pairs a plugin file's absolute path with its parsed package info.
 */
package com.cyroto.mapcloud3.pulgin;

import android.content.pm.PackageInfo;

public class PluginItem {
    public String pluginPath;
    public PackageInfo packageInfo;
}
