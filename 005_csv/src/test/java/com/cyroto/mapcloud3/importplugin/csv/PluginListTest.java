/*
 * Checks the import list against this plug-in's APK, then checks the plug-in's first screen,
 * dumping each screen through show. show idles the main looper and prints every visible TextView
 * that has text by walking the view tree through print. It then draws the window's decor view into
 * an ARGB bitmap and writes it as a PNG named after the screen.
 */
package com.cyroto.mapcloud3.importplugin.csv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroto.mapcloud3.ui.ImportActivity_;
import com.ryg.dynamicload.DLProxyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The GIS app's import list shows the plug-in found in its plug-in folder with the icon,
 * label and description of its APK, and a tap opens the plug-in's first screen with the plug-in's
 * own layout and strings. Both screens are printed and drawn to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PluginListTest {

    @Test
    public void importListShowsThePluginAndATapOpensIt() throws Exception {
        GisApp.startWithProject("survey");
        ImportActivity_ importList = GisApp.openImportList();
        ListView plugins = (ListView) importList.findViewById(com.cyroto.mapcloud3.R.id.pluginListView);
        // There is exactly one plug-in row, and the no-plugin text is gone.
        assertEquals(1, plugins.getAdapter().getCount());
        assertEquals(View.GONE, importList.findViewById(com.cyroto.mapcloud3.R.id.noPluginTextView).getVisibility());
        // The row is built straight from the adapter, with no recycled view.
        View row = plugins.getAdapter().getView(0, null, plugins);
        assertEquals("CSV import", ((TextView) row.findViewById(com.cyroto.mapcloud3.R.id.appName)).getText().toString());
        assertEquals("CSV (.csv)", ((TextView) row.findViewById(com.cyroto.mapcloud3.R.id.txtDataType)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(com.cyroto.mapcloud3.R.id.appIcon)).getDrawable());
        show("import-list", importList);

        shadowOf(plugins).performItemClick(0);
        // The intent that the tap started builds the proxy activity, whose remote activity must be
        // the plug-in's own MainActivity.
        DLProxyActivity plugin = Robolectric.buildActivity(DLProxyActivity.class,
                shadowOf(importList).getNextStartedActivity()).setup().get();
        assertTrue(plugin.getRemoteActivity() instanceof MainActivity);
        // The Back label and the storage-root path come from the plug-in's layout and strings,
        // which shows those were loaded from the APK.
        assertEquals("Back", ((TextView) plugin.findViewById(R.id.btnBack)).getText().toString());
        assertEquals(Environment.getExternalStorageDirectory().getPath(),
                ((TextView) plugin.findViewById(R.id.currentViewFileDirectory)).getText().toString());
        show("csv-plugin", plugin);
    }

    private static void show(String name, Activity activity) throws Exception {
        // Pending main-thread work runs first; the decor must have a nonzero width and height,
        // because createBitmap throws otherwise.
        ShadowLooper.idleMainLooper();
        System.out.println("== " + name + ": " + activity.getClass().getSimpleName());
        View decor = activity.getWindow().getDecorView();
        print(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels need the NATIVE graphics mode that is set on the class.
        decor.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (OutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // Buttons are TextViews too, so their labels are printed as well.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        // A hidden group is not entered, so nothing inside it is printed, even children that are
        // themselves visible.
        if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
