/*
 * Finds plugin APKs in the plugin folder, sorts them into import, export and track lists by
 * package name, and loads each sorted one through DLPluginManager. The lists are rebuilt on each
 * loadFromFile call and handed out by type. A plugin is started by its package name, and its
 * description is read from the APK's own resources.
 */
package com.cyroto.mapcloud3.pulgin;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.contants.Enum.PluginType;
import com.ryg.dynamicload.internal.DLIntent;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.ryg.utils.DLUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class PluginItemManager {

    /**
     * Matched as substrings of a package name, not as exact names.
     */
    private static final String IMPORT_PACKAGE_NAME = "com.cyroto.mapcloud3.importplugin";
    private static final String EXPORT_PACKAGE_NAME = "com.cyroto.mapcloud3.exportplugin";
    private static final String TRACK_PACKAGE_NAME = "com.cyroto.mapcloud3.trackplugin";

    private ArrayList<PluginItem> importPlugins = new ArrayList<>();
    private ArrayList<PluginItem> exportPlugins = new ArrayList<>();
    private ArrayList<PluginItem> trackPlugins = new ArrayList<>();

    public PluginItemManager() {
    }

    public void loadFromFile(Context context)
    {
        // Cleared first, so a reload keeps no stale entries and a missing folder leaves all three
        // lists empty.
        importPlugins.clear();
        exportPlugins.clear();
        trackPlugins.clear();

        File pluginFolder = new File(ConstPath.getPluginPath());
        File[] files = pluginFolder.listFiles();
        // listFiles gives null when the folder does not exist or cannot be read.
        if (files == null || files.length == 0) {
            return;
        }

        for(File file : files)
        {
            boolean add = true;
            PluginItem pluginItem = new PluginItem();
            pluginItem.pluginPath = file.getAbsolutePath();
            pluginItem.packageInfo = DLUtils.getPackageInfo(context, pluginItem.pluginPath);
            // 非 APK 文件无法解析出包信息
            if (pluginItem.packageInfo == null) continue;
            // Checked in this order and the first match wins; a package matching none is neither
            // listed nor loaded.
            if(pluginItem.packageInfo.packageName.contains(IMPORT_PACKAGE_NAME))
            {
                importPlugins.add(pluginItem);
            }
            else if(pluginItem.packageInfo.packageName.contains(EXPORT_PACKAGE_NAME))
            {
                exportPlugins.add(pluginItem);
            }
            else if(pluginItem.packageInfo.packageName.contains(TRACK_PACKAGE_NAME))
            {
                trackPlugins.add(pluginItem);
            }
            else
            {
                add = false;
            }

            if (add) {
                DLPluginManager.getInstance(context).loadApk(pluginItem.pluginPath);
            }

        }
    }

    /**
     * Returns the manager's own lists, so a caller's changes affect them; any other type gets a
     * new empty list.
     */
    public ArrayList<PluginItem> getPlugins(PluginType type)
    {
        ArrayList<PluginItem> plugins;
        switch (type)
        {
            case IMPORT:
                plugins = importPlugins;
                break;
            case EXPORT:
                plugins = exportPlugins;
                break;
            case TRACK:
                plugins = trackPlugins;
                break;
            default:
                plugins = new ArrayList<>();
                break;
        }
        return plugins;
    }

    public void startPluginActivity(PluginItem pluginItem, Context context)
    {
        DLPluginManager pluginManager = DLPluginManager.getInstance(context);
        // Targets the plugin by package name only; loadFromFile is where its APK was handed to the
        // plugin manager.
        pluginManager.startPluginActivity(context, new DLIntent(pluginItem.packageInfo.packageName));
    }

    public String getPluginDescription(String pluginFilePath, Context context)
    {
        String label = "";
        try
        {
            // The description id only resolves against the APK's own resources, so a separate
            // AssetManager pointing at the file is built through the reflective addAssetPath call.
            int labelRes = DLUtils.getPackageInfo(context, pluginFilePath).applicationInfo.descriptionRes;
            AssetManager assetManager = AssetManager.class.newInstance();
            Method addAssetPath = assetManager.getClass().getMethod("addAssetPath", String.class);
            addAssetPath.invoke(assetManager, pluginFilePath);
            Resources superRes = context.getResources();
            // Display metrics and configuration come from the host, so the string resolves for the
            // current configuration.
            Resources mResources = new Resources(assetManager, superRes.getDisplayMetrics(), superRes.getConfiguration());
            label = mResources.getString(labelRes);
        }
        catch (Exception e)
        {
            // Any failure, such as an unreadable file or a missing description resource, is logged
            // and the blank initial label is returned.
            L.printException(e);
        }
        return label;
    }

}
