/*
 * Tests the .sit import plug-in under Robolectric with native graphics, so bitmaps are really
 * encoded and the map view really draws. One test writes an 8×6 red PNG named area.sit, imports it
 * twice through the plug-in's file list, and checks the toast, the data source count and the
 * colour at the map's centre. Another checks which keys the file browser consumes. clickFile finds
 * a row by its shown text and clicks it.
 */
package com.cyroto.mapcloud3.importplugin.sit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroto.gis.IWorkSpace;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager;
import com.ryg.dynamicload.DLProxyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Started from the GIS app's import list, the plug-in adds a .sit file to the open
 * project's workspace as a raster data source, and refuses a name the workspace already holds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SitImportTest {

    @Test
    public void sitFileBecomesARasterMapAndANameInUseIsRefused() throws Exception {
        IWorkSpace workspace = GisApp.startWithProject("survey");
        // Count before the import, so the new source is expected at index sources.
        int sources = workspace.getDataSourceCount();
        File map = new File(Environment.getExternalStorageDirectory(), "area.sit");
        try (FileOutputStream out = new FileOutputStream(map)) {
            // The file's contents are an 8×6 PNG filled with red.
            Bitmap image = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
            image.eraseColor(Color.RED);
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        DLProxyActivity plugin = GisApp.startPlugin();
        clickFile(plugin, "area.sit");
        assertEquals("Import successful", ShadowToast.getTextOfLatestToast());
        assertTrue(plugin.isFinishing());
        assertEquals(sources + 1, workspace.getDataSourceCount());
        // The data source is named after the file without its extension: area.sit becomes area.
        assertEquals("area", workspace.getDataSource(sources).getName());
        // the map draws the raster where it zoomed to: its middle is the image's colour
        View view = ((MapViewManager) MapCloudApplication_.getCurrentMapViewManager()).getAndroidGisMapView();
        // An off-screen bitmap the size of the view receives its drawing.
        Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        assertEquals(Color.RED, screen.getPixel(view.getWidth() / 2, view.getHeight() / 2));

        // A second import of the same file must be refused: failure toast, plug-in left open,
        // count unchanged.
        plugin = GisApp.startPlugin();
        clickFile(plugin, "area.sit");
        assertEquals("Import failed: a map of that name is already open", ShadowToast.getTextOfLatestToast());
        assertFalse(plugin.isFinishing());
        assertEquals(sources + 1, workspace.getDataSourceCount());
    }

    /** The browser takes Back (up one folder) and leaves other keys, e.g. volume, to the default. */
    @Test
    public void backClimbsAFolderAndOtherKeysAreNotSwallowed() throws Exception {
        GisApp.startWithProject("survey");
        new File(Environment.getExternalStorageDirectory(), "maps").mkdir();
        DLProxyActivity plugin = GisApp.startPlugin();
        // dispatchKeyEvent returns false when no handler consumes the key, which leaves volume to
        // the default handling.
        assertFalse(plugin.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

        // Enters maps first, so Back has a folder to climb out of.
        clickFile(plugin, "maps");
        assertTrue(plugin.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Back shows the SD card root in the path label and does not close the plug-in.
        assertEquals(Environment.getExternalStorageDirectory().getPath(),
                ((TextView) plugin.findViewById(R.id.currentViewFileDirectory)).getText().toString());
        assertFalse(plugin.isFinishing());
    }

    /**
     * Builds each row with getView and no recycled view to read its label, clicks the first row
     * whose text equals name, and fails the test if no row matches.
     */
    private static void clickFile(DLProxyActivity plugin, String name) {
        ListView files = (ListView) plugin.findViewById(R.id.listViewFileDirectory);
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            if (name.equals(((TextView) files.getAdapter().getView(i, null, files)).getText().toString())) {
                shadowOf(files).performItemClick(i);
                return;
            }
        }
        throw new AssertionError(name + " is not listed");
    }
}
