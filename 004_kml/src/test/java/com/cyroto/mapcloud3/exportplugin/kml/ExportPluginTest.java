/*
 * Runs the GIS app and this plug-in's built APK together under Robolectric. Each test opens an
 * English quick-template project, imports features through the host interface and starts the
 * plug-in from the export list. It then taps OK, checks the result dialog and parses the KML files
 * in the project's export folder with the JDK's DOM parser. The helpers make fixes, pick a file's
 * first Placemark or Style, and read an element's trimmed text.
 */
package com.cyroto.mapcloud3.exportplugin.kml;

import static com.cyroto.mapcloud3.ui.AppScreens.tapAndJoinWorker;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.TextView;

import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.ui.AppScreens;
import com.cyroto.mapcloud3.ui.ExportActivity_;
import com.cyroto.mapcloud3.ui.MainActivity_;
import com.cyroto.plugin.HostManager;
import com.cyroto.plugin.IHost;
import com.ryg.dynamicload.DLProxyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The GIS app, with this plug-in's APK in its plug-in folder and a project holding a
 * point, a line and a polygon, starts the plug-in from its export list, which writes each chosen
 * layer to a KML file.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportPluginTest {

    /**
     * East and north are the offsets from longitude 116 and latitude 39 times 1e5, so fix(116.5,
     * 39.9) gives east 50000 and north about 90000.
     */
    private static GnssInfo fix(double longitude, double latitude) {
        GnssInfo fix = new GnssInfo();
        fix.longitude = longitude;
        fix.latitude = latitude;
        fix.altitude = 50;
        fix.east = (longitude - 116) * 1e5;
        fix.north = (latitude - 39) * 1e5;
        fix.time = "1700000000000";
        return fix;
    }

    /**
     * Fails unless the root element is kml; with no Placemark the result is null and the next text
     * call throws.
     */
    private static Element placemark(File kml) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(kml);
        assertEquals("kml", document.getDocumentElement().getTagName());
        return (Element) document.getElementsByTagName("Placemark").item(0);
    }

    /**
     * Takes the first descendant with the tag anywhere under the element and trims its text, so
     * whitespace around the KML values does not matter.
     */
    private static String text(Element element, String tag) {
        return element.getElementsByTagName(tag).item(0).getTextContent().trim();
    }

    @Test
    public void refusesNoLayerThenExportsEachLayerToKml() throws Exception {
        MainActivity_ main = new AppScreens("survey", "QuickProjectEn.ltml").main;
        installPlugin();
        IHost host = HostManager.getHost();
        // Each import puts one feature into the named layer with a single field, Name; these three
        // layers are what give the count of 3 checked in the summary.
        host.importFeature("Point", asList(fix(116.5, 39.9)), asList("Name"), asList("P1"));
        host.importFeature("Line", asList(fix(116, 39), fix(116.1, 39), fix(116.1, 39.1)), asList("Name"), asList("L1"));
        host.importFeature("Polygon", asList(fix(116, 39), fix(116.2, 39), fix(116.2, 39.2)), asList("Name"), asList("G1"));
        File exportDir = new File(host.getExportFilePath());

        DLProxyActivity plugin = startPlugin();
        plugin.findViewById(R.id.btnOK).performClick();
        assertEquals(plugin.getString(R.string.file_is_null_warring), ShadowToast.getTextOfLatestToast());

        plugin.findViewById(R.id.btnSelectAll).performClick();
        tapAndJoinWorker(plugin.findViewById(R.id.btnOK)::performClick);
        Dialog result = ShadowDialog.getLatestDialog();
        // ProgressDialog extends AlertDialog, so the second check keeps a progress dialog from
        // passing as the result.
        assertTrue("a result dialog", result instanceof AlertDialog && !(result instanceof ProgressDialog));
        // The success text must be followed directly by 3, one for each layer.
        assertTrue(((TextView) result.findViewById(R.id.tvSummary)).getText().toString()
                .contains(plugin.getString(R.string.export_successful) + 3));

        Element point = placemark(new File(exportDir, "Point.kml"));
        assertEquals("P1", text(point, "name"));
        Element data = (Element) point.getElementsByTagName("SimpleData").item(0);
        assertEquals("Name", data.getAttribute("name"));
        assertEquals("P1", data.getTextContent());
        // A point is written with six decimals, in longitude, latitude, altitude order.
        assertEquals("116.500000,39.900000,50.000000", text(point, "coordinates"));
        // Line vertices, unlike the point, use Java's plain double text such as 116.0 and are
        // separated by spaces.
        assertEquals("116.0,39.0,50.0 116.1,39.0,50.0 116.1,39.1,50.0",
                text(placemark(new File(exportDir, "Line.kml")), "coordinates"));
        // the ring is closed
        assertEquals("116.0,39.0,50.0 116.2,39.0,50.0 116.2,39.2,50.0 116.0,39.0,50.0",
                text(placemark(new File(exportDir, "Polygon.kml")), "coordinates"));

        // a project from the Chinese quick template, whose name field is 名称
        shadowOf(main).clickMenuItem(com.cyroto.mapcloud3.R.id.actionProjectManager);
        // A second project, survey2, is made from the Chinese template through the activity that
        // the menu started.
        AppScreens.newProject(shadowOf(main).getNextStartedActivity(), "survey2", "QuickProjectCh.ltml");
        host.importFeature("点", asList(fix(116.5, 39.9)), asList("名称"), asList("井一"));
        plugin = startPlugin();
        plugin.findViewById(R.id.btnSelectAll).performClick();
        tapAndJoinWorker(plugin.findViewById(R.id.btnOK)::performClick);
        // The export path is read again because the project changed; the file is named after the
        // layer, and the placemark name comes from the 名称 field.
        assertEquals("井一", text(placemark(new File(host.getExportFilePath(), "点.kml")), "name"));
    }

    /** On a device set to Arabic the line widths are still written in ASCII digits. */
    @Test
    public void writesWidthsInAsciiDigitsInAnArabicLocale() throws Exception {
        new AppScreens("survey", "QuickProjectEn.ltml");
        IHost host = HostManager.getHost();
        host.importFeature("Line", asList(fix(116, 39), fix(116.1, 39)), asList("Name"), asList("L1"));
        host.importFeature("Polygon", asList(fix(116, 39), fix(116.2, 39), fix(116.2, 39.2)), asList("Name"), asList("G1"));
        installPlugin();
        DLProxyActivity plugin = startPlugin();
        plugin.findViewById(R.id.btnSelectAll).performClick();
        Locale locale = Locale.getDefault();
        // Only the export tap runs under the Arabic default, and finally restores the old locale
        // even if the tap throws, so later tests keep their locale.
        Locale.setDefault(new Locale("ar"));
        try {
            tapAndJoinWorker(plugin.findViewById(R.id.btnOK)::performClick);
        } finally {
            Locale.setDefault(locale);
        }
        // Widths are read from each file's first Style element: 2 for the line layer and 1 for the
        // polygon layer.
        assertEquals("2", text(style(new File(host.getExportFilePath(), "Line.kml")), "width"));
        assertEquals("1", text(style(new File(host.getExportFilePath(), "Polygon.kml")), "width"));
    }

    /** A layer whose KML file cannot be written is reported as failed, not exported. */
    @Test
    public void reportsALayerThatCannotBeWrittenAsFailed() throws Exception {
        new AppScreens("survey", "QuickProjectEn.ltml");
        IHost host = HostManager.getHost();
        host.importFeature("Point", asList(fix(116.5, 39.9)), asList("Name"), asList("P1"));
        installPlugin();
        DLProxyActivity plugin = startPlugin();
        // the project's export folder was removed, e.g. with a file manager
        assertTrue(new File(host.getExportFilePath()).delete());
        plugin.findViewById(R.id.btnSelectAll).performClick();
        tapAndJoinWorker(plugin.findViewById(R.id.btnOK)::performClick);
        String summary = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvSummary)).getText().toString();
        // The success text followed by 0 means no layer counted as exported.
        assertTrue(summary, summary.contains(plugin.getString(R.string.export_successful) + 0));
    }

    /** The document's first Style element. */
    private static Element style(File kml) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(kml);
        return (Element) document.getElementsByTagName("Style").item(0);
    }

    /** This plug-in's APK, put into the app's plug-in folder. */
    private static void installPlugin() throws Exception {
        File folder = new File(ConstPath.getPluginPath());
        folder.mkdirs();
        // The APK is taken from the build's target folder, so it must be packaged before the test
        // runs; Files.copy without options throws if kml.apk is already there.
        Files.copy(Paths.get("target/mapcloud3-exportplugin-kml.apk"), new File(folder, "kml.apk").toPath());
    }

    /** The export list's only plug-in, tapped; gives its first screen. */
    private static DLProxyActivity startPlugin() {
        // setup takes the export list through create, start and resume before the plug-in is
        // tapped.
        ExportActivity_ exportList = Robolectric.buildActivity(ExportActivity_.class).setup().get();
        return AppScreens.startPlugin(exportList);
    }

}
