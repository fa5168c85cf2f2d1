/*
 * Presents the plugins that PluginItemManager holds for one plugin type as a list, and passes
 * plugin launches and the map refresh afterwards on to the injected managers. init must run first:
 * it loads the plugin records from file and sets the type that every later lookup filters by. Each
 * per-position accessor queries manager.getPlugins(currentType) again and reads the entry at that
 * index. A position therefore stays valid only while that list keeps the same contents.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.cyroto.mapcloud3.contants.Enum.PluginType;
import com.cyroto.mapcloud3.project.Project;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.pulgin.PluginItem;
import com.cyroto.mapcloud3.pulgin.PluginItemManager;
import com.cyroto.mapcloud3.ui.interfaces.IPluginListController;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager;
import com.ryg.utils.DLUtils;

import java.io.File;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class PluginActivityController extends BaseController implements IPluginListController {
	@Bean
	MapViewManager mapViewManager;

	@Bean
	ProjectManager projectManager;

	@Bean
	PluginItemManager manager;
	/**
	 * Filter for every getPlugins call; it stays null until init runs.
	 */
	PluginType currentType;

	public void init(Context context, PluginType type) {
		manager.loadFromFile(context);
		currentType = type;
	}

	@Override
	public int getListCount() {
		return manager.getPlugins(currentType).size();
	}

	@Override
	public Object getListItem(int position) {
		return manager.getPlugins(currentType).get(position);
	}

	@Override
	public long getListItemId(int position) {
		// The list position serves as the id, so an id changes whenever the filtered list changes.
		return position;
	}

	@Override
	public Drawable getAppIcon(int position, Context context) {
		// The icon is read from the plugin's package file at pluginPath rather than from an
		// installed app.
		return DLUtils.getAppIcon(context,
				manager.getPlugins(currentType).get(position).pluginPath);
	}

	@Override
	public String getAppName(int position, Context context) {
		return DLUtils.getAppLabel(context,
				manager.getPlugins(currentType).get(position).pluginPath).toString();
	}

	@Override
	public String getApkName(int position) {
		// Keeps the text after the last separator, e.g. "/sdcard/plugins/a.apk" gives "a.apk";
		// with no separator lastIndexOf is -1, so the whole path is returned.
		String fullName = manager.getPlugins(currentType).get(position).pluginPath;
		int lastIndex = fullName.lastIndexOf(File.separatorChar);
		return fullName.substring(lastIndex + 1);
	}

	@Override
	public String getPackageName(int position) {
		return manager.getPlugins(currentType).get(position).packageInfo.applicationInfo.packageName;
	}

	@Override
	public String getSupportDateType(int position, Context context) {
		// The supported-data text is the manager's description, looked up by the plugin's file
		// path.
		return manager.getPluginDescription(manager.getPlugins(currentType).get(position).pluginPath, context);
	}

	public void startPluginActivity(Object item, Context mContext) {
		// item must be a PluginItem, as getListItem returns; any other object fails the cast.
		manager.startPluginActivity((PluginItem) item, mContext);
	}

	/**
	 * Saves the open project first, then zooms the map to its span and redraws; with no open
	 * project only the two map steps run.
	 */
	public void refreshDisplay() {
		Project currentProject = projectManager.getCurrentProject();

		if (currentProject != null) {
			currentProject.save();
		}

		mapViewManager.zoomToSpan();
		mapViewManager.refresh();
	}
}
