/*
 * Checks that when the plug-in folder holds no APK, both the import and the export menu items of
 * the main screen open a list screen whose list is empty and whose "no plug-in" text is shown. The
 * project is made directly through the application's project manager instead of through the
 * screens, and AppTestSupport prepares the device and ends the app after each test.
 */
package com.cyroto.mapcloud3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.contants.Enum.CoordinateType;
import com.cyroto.mapcloud3.ui.MainActivity_;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * With a project open and no plug-in APK in the app's plug-in folder, the import and
 * export lists are empty and say so. (The plug-in modules' tests put their APKs there.)
 */
@RunWith(RobolectricTestRunner.class)
public class PluginListTest {

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    public void end() throws Exception {
        AppTestSupport.endApp();
    }

    @Test
    public void importAndExportListsSayThereIsNoPlugin() throws Exception {
        AppTestSupport.device();
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        shadowOf(main).getNextStartedActivity(); // the project list, for which newProject stands here
        // An English quick-template project with the engine's coordinate type and a projection
        // file, created in a folder under the app data folder.
        MapCloudApplication_.getCurrentProjectManager().newProject("survey", ConstPath.getAppDataFolder() + "survey",
                "QuickProjectEn.ltml", CoordinateType.ANDROIDGISCOOR, "Beijing1954_GaussKruger.mcprj", "");
        // File.list() returns null if the plug-in folder does not exist, so this line also
        // requires the folder to be there; otherwise the test fails with a NullPointerException.
        assertEquals(0, new File(ConstPath.getPluginPath()).list().length);

        // Both menu items go through the same checks, and each click starts the list activity that
        // AppTestSupport.open brings up from the started intent.
        for (int menu : new int[]{R.id.actionImport, R.id.actionExport}) {
            shadowOf(main).clickMenuItem(menu);
            Activity list = AppTestSupport.open(shadowOf(main).getNextStartedActivity());
            assertEquals(0, ((ListView) list.findViewById(R.id.pluginListView)).getAdapter().getCount());
            TextView none = (TextView) list.findViewById(R.id.noPluginTextView);
            assertEquals(View.VISIBLE, none.getVisibility());
            assertEquals("No plug-in found in the plug-in folder", none.getText().toString());
        }
    }
}
