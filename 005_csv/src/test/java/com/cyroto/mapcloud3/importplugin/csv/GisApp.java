package com.cyroto.mapcloud3.importplugin.csv;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import com.cyroto.gis.IWorkSpace;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.ui.AppScreens;
import com.cyroto.mapcloud3.ui.ImportActivity_;
import com.cyroto.mapcloud3.ui.MainActivity_;
import com.ryg.dynamicload.DLProxyActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The GIS app as this plug-in meets it: started on a device with an SD card and without the GNSS
 * service app, a new project open, and this module's APK in the app's plug-in folder.
 */
final class GisApp {

    static final String APK = "mapcloud3-importplugin-csv.apk";

    static MainActivity_ main;

    private GisApp() {
    }

    static IWorkSpace startWithProject(String name) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        main = new AppScreens(name, "QuickProjectEn.ltml").main;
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
        return AppScreens.startPlugin(openImportList());
    }

}
