package com.cyroto.mapcloud3.importplugin.sit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.cyroto.gis.IWorkSpace;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.ui.ImportActivity_;
import com.cyroto.mapcloud3.ui.MainActivity_;
import com.cyroto.mapcloud3.ui.NewProjectActivity_;
import com.cyroto.mapcloud3.ui.ProjectManagerActivity_;
import com.cyroto.mapcloud3.utils.SPUtils;
import com.ryg.dynamicload.DLProxyActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The GIS app as this plug-in meets it: started on a device with an SD card and without the GNSS
 * service app, a new project open, and this module's APK in the app's plug-in folder.
 */
final class GisApp {

    static final String APK = "mapcloud3-importplugin-sit.apk";

    static MainActivity_ main;

    private GisApp() {
    }

    static IWorkSpace startWithProject(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).declareActionUnbindable("com.cyroto.gnssserver.GnssService");
        SPUtils.put(app, "UpdateServerUrl", "http://127.0.0.1:1/");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the create task runs in turn
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        Intent toList = shadowOf(main).getNextStartedActivity();
        ProjectManagerActivity_ list = Robolectric.buildActivity(ProjectManagerActivity_.class, toList).setup().get();
        shadowOf(list).clickMenuItem(com.cyroto.mapcloud3.R.id.actionNewProject);
        Intent toForm = shadowOf(list).getNextStartedActivity();
        NewProjectActivity_ form = Robolectric.buildActivity(NewProjectActivity_.class, toForm).setup().get();
        ((EditText) form.findViewById(com.cyroto.mapcloud3.R.id.edtProjectName)).setText(name);
        shadowOf(form).clickMenuItem(com.cyroto.mapcloud3.R.id.actionCommit);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(list).receiveResult(toForm, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        shadowOf(main).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        ProjectManager projects = MapCloudApplication_.getCurrentProjectManager();
        Files.copy(new File("target", APK).toPath(), new File(ConstPath.getPluginPath(), APK).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        return projects.getCurrentWorkSpace();
    }

    /** The import list, opened from the main screen's menu. */
    static ImportActivity_ openImportList() {
        shadowOf(main).clickMenuItem(com.cyroto.mapcloud3.R.id.actionImport);
        return Robolectric.buildActivity(ImportActivity_.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Taps the only plug-in of the import list; gives the plug-in's first screen. */
    static DLProxyActivity startPlugin() {
        ImportActivity_ importList = openImportList();
        ListView plugins = (ListView) importList.findViewById(com.cyroto.mapcloud3.R.id.pluginListView);
        shadowOf(plugins).performItemClick(0);
        return Robolectric.buildActivity(DLProxyActivity.class, shadowOf(importList).getNextStartedActivity())
                .setup().get();
    }
}
