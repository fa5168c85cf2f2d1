/*
 * Tests the CSV plug-in end to end. Each test opens a fresh project through GisApp, writes a CSV
 * in GBK under the emulated external storage, starts the plug-in from the import list and taps
 * through its file list. importFile taps a file, reads the message of the result dialog, closes it
 * and checks that the plug-in finished. The tests then read feature counts and field values from
 * the project's data source.
 */
package com.cyroto.mapcloud3.importplugin.csv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroto.gis.IDataSource;
import com.cyroto.gis.ILayerVector;
import com.cyroto.mapcloud3.ui.AppScreens;
import com.ryg.dynamicload.DLProxyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

/**
 * Started from the GIS app's import list, the plug-in browses to a CSV (Back goes up a
 * folder) and imports its rows into the open project's layers (rows with one ID make one feature);
 * a row that the project cannot take rolls back what the file added.
 */
@RunWith(RobolectricTestRunner.class)
public class CsvImportTest {

    /**
     * Eight columns, and every test row gives its values in this order.
     */
    private static final String HEADER = "layer,type,ID,X,Y,Z,Name,Remark\n";

    @Test
    public void rowsBecomeFeaturesOfTheirLayers() throws Exception {
        IDataSource data = GisApp.startWithProject("survey").getDataSource(0);
        // Both Line rows carry ID 2, so they make a single line feature; that is why the Line
        // layer ends with a count of 1.
        writeGbk("data/features.csv", HEADER
                + "Point,point,1,500010,3400020,12.5,井一,\n"
                + "Line,line,2,500000,3400000,0,路,main\n"
                + "Line,line,2,500100,3400050,0,,\n");

        DLProxyActivity plugin = GisApp.startPlugin();
        TextView folder = (TextView) plugin.findViewById(R.id.currentViewFileDirectory);
        click(plugin, "data");
        assertTrue(folder.getText().toString().endsWith("/data"));
        // Back here moves up from data to the storage root instead of closing the plug-in.
        plugin.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Environment.getExternalStorageDirectory().getPath(), folder.getText().toString());
        click(plugin, "data");
        assertEquals("Import successful", importFile(plugin, "features.csv"));
        ILayerVector points = (ILayerVector) data.getLayer("Point");
        assertEquals(1, points.getFeatureCount());
        assertEquals("井一", points.getNextFeature().getFieldAsString("Name"));
        assertEquals(1, ((ILayerVector) data.getLayer("Line")).getFeatureCount());
    }

    @Test
    public void anEmptyFieldKeepsTheFieldsAfterIt() throws Exception {
        IDataSource data = GisApp.startWithProject("empty").getDataSource(0);
        // Name is empty and Remark is dry, and dry must land in Remark rather than slide into the
        // empty Name.
        writeGbk("wells.csv", HEADER + "Point,point,1,500010,3400020,0,,dry\n");

        assertEquals("Import successful", importFile(GisApp.startPlugin(), "wells.csv"));
        assertEquals("dry", ((ILayerVector) data.getLayer("Point")).getNextFeature().getFieldAsString("Remark"));
    }

    @Test
    public void aRowNamingNoLayerRollsTheFileBack() throws Exception {
        IDataSource data = GisApp.startWithProject("rollback").getDataSource(0);
        // The first row is valid, but the second names a layer, Rivers, that the project lacks;
        // the Point count of 0 afterwards shows the first row was undone.
        writeGbk("rivers.csv", HEADER
                + "Point,point,1,500010,3400020,0,a,\n"
                + "Rivers,line,2,500000,3400000,0,b,\n");

        assertEquals("Import failed", importFile(GisApp.startPlugin(), "rivers.csv"));
        assertEquals(0, ((ILayerVector) data.getLayer("Point")).getFeatureCount());
    }

    /** A row with too few columns fails the import and leaves the file closed. */
    @Test
    public void aShortRowFailsAndLetsGoOfTheFile() throws Exception {
        GisApp.startWithProject("short");
        // Only four of the eight columns.
        writeGbk("short.csv", HEADER + "Point,point,1,500010\n");

        assertEquals("Import failed", importFile(GisApp.startPlugin(), "short.csv"));
        String csv = new File(Environment.getExternalStorageDirectory(), "short.csv").getCanonicalPath();
        // Every open descriptor of the test process is resolved through /proc/self/fd, which
        // exists on Linux, and none may point at the CSV.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertNotEquals(csv, fd.getCanonicalPath());
        }
    }

    /** The file browser takes Back and leaves other keys (volume) to the default handling. */
    @Test
    public void keysOtherThanBackAreNotConsumed() throws Exception {
        GisApp.startWithProject("keys");
        // A false result from dispatchKeyEvent means the key was not consumed.
        assertFalse(GisApp.startPlugin().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    private static void writeGbk(String name, String text) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        // Creates folders such as data for paths like data/features.csv.
        file.getParentFile().mkdirs();
        // Written as GBK bytes, so the Chinese values read back in the first test show that the
        // plug-in decodes this charset.
        Files.write(file.toPath(), text.getBytes(Charset.forName("GBK")));
    }

    private static void click(DLProxyActivity plugin, String name) {
        ListView files = (ListView) plugin.findViewById(R.id.listViewFileDirectory);
        int row = 0;
        // Builds each row's view from row 0 upward and compares its text until the name matches; a
        // name that is not listed runs past the last row.
        while (!name.equals(((TextView) files.getAdapter().getView(row, null, files)).getText().toString())) {
            row++;
        }
        shadowOf(files).performItemClick(row);
    }

    /** Taps the file in the plug-in's list; gives the result message once the import has run. */
    private static String importFile(DLProxyActivity plugin, String name) throws Exception {
        AppScreens.tapAndJoinWorker(() -> click(plugin, name));
        Dialog d = ShadowDialog.getLatestDialog();
        // A ProgressDialog would also count as the latest dialog, so it is excluded to be sure the
        // import has ended.
        assertTrue("an import result", d != null && !(d instanceof ProgressDialog) && d.isShowing());
        String message = shadowOf((AlertDialog) d).getMessage().toString();
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the button posted, after which the plug-in must be finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(plugin.isFinishing());
        return message;
    }
}
