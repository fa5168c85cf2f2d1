/*
 * Tests the track export plug-in end to end under Robolectric. Before each test a project "survey"
 * is made, the plug-in APK is copied into the plug-in folder, two tracks are stored in the project
 * database, and the plug-in is started from the track plug-in settings screen. export selects
 * every track, picks the export type by its label, taps OK and returns the result dialog's
 * summary, while parse and text read the written files. The tests cover the warning for an empty
 * selection, KML, GPX and KMZ output, and the failure count when the track folder is gone.
 */
package com.cyroto.mapcloud3.trackplugin.kml;

import static com.cyroto.mapcloud3.ui.AppScreens.startPlugin;
import static com.cyroto.mapcloud3.ui.AppScreens.tapAndJoinWorker;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.db.DBHelper;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.ui.AppScreens;
import com.cyroto.mapcloud3.ui.TrackManagerSettingActivity_;
import com.cyroto.plugin.HostManager;
import com.ryg.dynamicload.DLProxyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The GIS app, with this plug-in's APK in its plug-in folder and a project with a
 * recorded track ("walk", three fixes) and a one-fix track ("stop"), starts the plug-in from its
 * track plug-in list, which writes the chosen tracks.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackExportPluginTest {

    private DLProxyActivity plugin;
    /**
     * The host's track folder, where each track is written as its name plus the type's extension,
     * e.g. walk.kml.
     */
    private File trackDir;

    /**
     * Builds one stored fix; time is epoch milliseconds as text, and posType and staUseCount are
     * the same for every fix.
     */
    private static GnssInfo fix(double longitude, double latitude, double altitude, long time) {
        GnssInfo fix = new GnssInfo();
        fix.longitude = longitude;
        fix.latitude = latitude;
        fix.altitude = altitude;
        fix.time = String.valueOf(time);
        fix.posType = 4;
        fix.staUseCount = 9;
        return fix;
    }

    @Before
    public void startFromTrackPluginList() throws Exception {
        new AppScreens("survey", null); // the project made on the New Project screen, as a user makes it
        Application app = RuntimeEnvironment.getApplication();
        File folder = new File(ConstPath.getPluginPath());
        folder.mkdirs();
        // Without REPLACE_EXISTING this copy fails if track.apk is already there.
        Files.copy(Paths.get("target/mapcloud3-trackplugin-kml.apk"), new File(folder, "track.apk").toPath());
        ProjectManager projects = ProjectManager_.getInstance_(app);
        DBHelper db = projects.getCurrentDbHelper();
        // walk gets three fixes one second apart; stop gets a single fix.
        long walk = db.addTrack("walk");
        db.addTrackPoint(walk, fix(121.5, 31.2, 4, 1700000000000L));
        db.addTrackPoint(walk, fix(121.501, 31.2, 5, 1700000001000L));
        db.addTrackPoint(walk, fix(121.502, 31.201, 6, 1700000002000L));
        db.addTrackPoint(db.addTrack("stop"), fix(121.6, 31.3, 7, 1700000003000L));
        trackDir = new File(HostManager.getHost().getTrackFilePath());

        TrackManagerSettingActivity_ pluginList = Robolectric.buildActivity(TrackManagerSettingActivity_.class).setup().get();
        plugin = startPlugin(pluginList);
    }

    /** Chooses every track and the export type, exports, and returns the result dialog's summary. */
    private String export(String type) throws InterruptedException {
        // The spinner index is looked up from the export_types labels, so the test does not depend
        // on their order.
        plugin.findViewById(R.id.btnSelectAll).performClick();
        ((Spinner) plugin.findViewById(R.id.spinnerExportType))
                .setSelection(asList(plugin.getResources().getStringArray(R.array.export_types)).indexOf(type));
        // Keeping the dialog shown before the tap lets the check tell a new result dialog from an
        // older one.
        Dialog before = ShadowDialog.getLatestDialog();
        tapAndJoinWorker(plugin.findViewById(R.id.btnOK)::performClick);
        Dialog result = ShadowDialog.getLatestDialog();
        // Must be a new AlertDialog and not a progress dialog.
        assertTrue("a result dialog", result != before && result instanceof AlertDialog && !(result instanceof ProgressDialog));
        return ((TextView) result.findViewById(R.id.tvSummary)).getText().toString();
    }

    private static Element parse(InputStream in) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        return document.getDocumentElement();
    }

    private static String text(Element element, String tag) {
        // Takes the first descendant with the tag; trim drops whitespace around the text, such as
        // the writer's indentation.
        return element.getElementsByTagName(tag).item(0).getTextContent().trim();
    }

    @Test
    public void refusesNoTrackThenExportsTracksToKml() throws Exception {
        // With no track chosen, OK only shows the warning toast.
        plugin.findViewById(R.id.btnOK).performClick();
        assertEquals(plugin.getString(R.string.file_is_null_warring), ShadowToast.getTextOfLatestToast());

        // The summary holds the success label followed directly by the count, here 2 for walk and
        // stop.
        assertTrue(export("KML").contains(plugin.getString(R.string.export_successful) + 2));
        Element walk = parse(Files.newInputStream(new File(trackDir, "walk.kml").toPath()));
        // KML colours are aabbggrr, so ff0000ff is opaque red.
        assertEquals("ff0000ff", text((Element) walk.getElementsByTagName("Style").item(0), "color"));
        // The three fixes become one LineString of lon,lat,alt triples, with doubles in Java's
        // default form such as 4.0.
        assertEquals("121.5,31.2,4.0 121.501,31.2,5.0 121.502,31.201,6.0",
                text((Element) walk.getElementsByTagName("LineString").item(0), "coordinates"));
        Element stop = parse(Files.newInputStream(new File(trackDir, "stop.kml").toPath()));
        // The one-fix track becomes a Point, and its numbers have six fixed decimals, unlike the
        // LineString's.
        assertEquals("121.600000,31.300000,7.000000", text((Element) stop.getElementsByTagName("Point").item(0), "coordinates"));
    }

    @Test
    public void exportsTracksToGpx() throws Exception {
        assertTrue(export("GPX").contains(plugin.getString(R.string.export_successful) + 2));
        Element walk = parse(Files.newInputStream(new File(trackDir, "walk.gpx").toPath()));
        assertEquals(3, walk.getElementsByTagName("trkpt").getLength());
        Element last = (Element) walk.getElementsByTagName("trkpt").item(2);
        // Lat and lon are attributes; the child elements hold elevation, time and fix.
        assertEquals("31.201", last.getAttribute("lat"));
        assertEquals("121.502", last.getAttribute("lon"));
        assertEquals("6.0", text(last, "ele"));
        // 1700000002000 ms is 22:13:22 UTC.
        assertEquals("2023-11-14T22:13:22Z", text(last, "time"));
        assertEquals("3d", text(last, "fix"));
        Element stop = parse(Files.newInputStream(new File(trackDir, "stop.gpx").toPath()));
        // A one-fix track comes out as a single wpt.
        assertEquals("121.6", ((Element) stop.getElementsByTagName("wpt").item(0)).getAttribute("lon"));
    }

    @Test
    public void exportsTracksToKmz() throws Exception {
        assertTrue(export("KMZ").contains(plugin.getString(R.string.export_successful) + 2));
        try (ZipFile kmz = new ZipFile(new File(trackDir, "walk.kmz"))) {
            // Inside walk.kmz, the KML entry keeps the track's name, walk.kml.
            ZipEntry kml = kmz.getEntry("walk.kml");
            assertEquals("121.5,31.2,4.0 121.501,31.2,5.0 121.502,31.201,6.0",
                    text(parse(kmz.getInputStream(kml)), "coordinates"));
        }
        assertTrue(new File(trackDir, "stop.kmz").isFile());
        // Only the two .kmz files are left in the folder; no plain .kml file stays beside them.
        assertEquals(asList("stop.kmz", "walk.kmz"), asList(trackDir.list()).stream().sorted().collect(java.util.stream.Collectors.toList()));
    }

    /** A track that cannot be written is counted as failed, not as exported. */
    @Test
    public void countsTracksAsFailedWhenTheTrackFolderIsGone() throws Exception {
        // delete succeeds only on an empty folder; with it gone, both tracks must be counted under
        // the failed label, for KML and for GPX.
        assertTrue(trackDir.delete());
        assertTrue(export("KML").contains(plugin.getString(R.string.export_failed) + 2));
        assertTrue(export("GPX").contains(plugin.getString(R.string.export_failed) + 2));
    }
}
