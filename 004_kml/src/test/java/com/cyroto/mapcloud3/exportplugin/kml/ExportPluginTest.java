package com.cyroto.mapcloud3.exportplugin.kml;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.project.ProjectManager_;
import com.cyroto.mapcloud3.ui.ExportActivity_;
import com.cyroto.mapcloud3.ui.MainActivity_;
import com.cyroto.mapcloud3.ui.NewProjectActivity_;
import com.cyroto.mapcloud3.ui.ProjectManagerActivity_;
import com.cyroto.mapcloud3.ui.SelectProjectTemplateActivity_;
import com.cyroto.mapcloud3.utils.SPUtils;
import com.cyroto.plugin.HostManager;
import com.cyroto.plugin.IHost;
import com.ryg.dynamicload.DLProxyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Issue 20: the GIS app, with this plug-in's APK in its plug-in folder and a project holding a
 * point, a line and a polygon, starts the plug-in from its export list, which writes each chosen
 * layer to a KML file.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportPluginTest {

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

    private static Element placemark(File kml) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(kml);
        assertEquals("kml", document.getDocumentElement().getTagName());
        return (Element) document.getElementsByTagName("Placemark").item(0);
    }

    private static String text(Element element, String tag) {
        return element.getElementsByTagName(tag).item(0).getTextContent().trim();
    }

    @Test
    public void refusesNoLayerThenExportsEachLayerToKml() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File folder = new File(ConstPath.getPluginPath());
        folder.mkdirs();
        Files.copy(Paths.get("target/mapcloud3-exportplugin-kml.apk"), new File(folder, "kml.apk").toPath());
        // a device without the GNSS service app; the update check asks this machine
        shadowOf(app).declareActionUnbindable("com.cyroto.gnssserver.GnssService");
        SPUtils.put(app, "UpdateServerUrl", "http://127.0.0.1:1/");
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        newProject(shadowOf(main).getNextStartedActivity(), "survey", "QuickProjectEn.ltml");
        IHost host = HostManager.getHost();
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
        assertTrue("a result dialog", result instanceof AlertDialog && !(result instanceof ProgressDialog));
        assertTrue(((TextView) result.findViewById(R.id.tvSummary)).getText().toString()
                .contains(plugin.getString(R.string.export_successful) + 3));

        Element point = placemark(new File(exportDir, "Point.kml"));
        assertEquals("P1", text(point, "name"));
        Element data = (Element) point.getElementsByTagName("SimpleData").item(0);
        assertEquals("Name", data.getAttribute("name"));
        assertEquals("P1", data.getTextContent());
        assertEquals("116.500000,39.900000,50.000000", text(point, "coordinates"));
        assertEquals("116.0,39.0,50.0 116.1,39.0,50.0 116.1,39.1,50.0",
                text(placemark(new File(exportDir, "Line.kml")), "coordinates"));
        // the ring is closed
        assertEquals("116.0,39.0,50.0 116.2,39.0,50.0 116.2,39.2,50.0 116.0,39.0,50.0",
                text(placemark(new File(exportDir, "Polygon.kml")), "coordinates"));

        // a project from the Chinese quick template, whose name field is 名称
        shadowOf(main).clickMenuItem(com.cyroto.mapcloud3.R.id.actionProjectManager);
        newProject(shadowOf(main).getNextStartedActivity(), "survey2", "QuickProjectCh.ltml");
        host.importFeature("点", asList(fix(116.5, 39.9)), asList("名称"), asList("井一"));
        plugin = startPlugin();
        plugin.findViewById(R.id.btnSelectAll).performClick();
        tapAndJoinWorker(plugin.findViewById(R.id.btnOK)::performClick);
        assertEquals("井一", text(placemark(new File(host.getExportFilePath(), "点.kml")), "name"));
    }

    /** The export list's only plug-in, tapped; gives its first screen. */
    private static DLProxyActivity startPlugin() {
        ExportActivity_ exportList = Robolectric.buildActivity(ExportActivity_.class).setup().get();
        shadowOf((ListView) exportList.findViewById(com.cyroto.mapcloud3.R.id.pluginListView)).performItemClick(0);
        return Robolectric.buildActivity(DLProxyActivity.class, shadowOf(exportList).getNextStartedActivity()).setup().get();
    }

    /**
     * A project made as a user makes it: New Project on the project list (closing the open project
     * first), the name typed, the template tapped on the template list, the form committed.
     */
    static void newProject(Intent toList, String name, String template) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the create task runs in turn
        ProjectManagerActivity_ list = Robolectric.buildActivity(ProjectManagerActivity_.class, toList).setup().get();
        shadowOf(list).clickMenuItem(com.cyroto.mapcloud3.R.id.actionNewProject);
        if (ProjectManager_.getInstance_(list).getCurrentProject() != null) { // closes the open project first
            ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent toForm = shadowOf(list).getNextStartedActivity();
        NewProjectActivity_ form = Robolectric.buildActivity(NewProjectActivity_.class, toForm).setup().get();
        ((EditText) form.findViewById(com.cyroto.mapcloud3.R.id.edtProjectName)).setText(name);
        form.findViewById(com.cyroto.mapcloud3.R.id.txtProjectTemplate).performClick();
        Intent toTemplates = shadowOf(form).getNextStartedActivity();
        Activity templates = Robolectric.buildActivity(SelectProjectTemplateActivity_.class, toTemplates).setup().get();
        ListView rows = (ListView) templates.findViewById(com.cyroto.mapcloud3.R.id.listViewProjectTemplate);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (template.equals(((TextView) rows.getAdapter().getView(i, null, rows)
                    .findViewById(com.cyroto.mapcloud3.R.id.templateNameTextView)).getText().toString())) {
                shadowOf(rows).performItemClick(i);
            }
        }
        shadowOf(form).receiveResult(toTemplates, shadowOf(templates).getResultCode(), shadowOf(templates).getResultIntent());
        shadowOf(form).clickMenuItem(com.cyroto.mapcloud3.R.id.actionCommit);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(list).receiveResult(toForm, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps, then waits until the threads that the tap started (the plug-in's worker, a plain
     * Thread-N) have ended, and runs what they handed on to the main thread.
     */
    static void tapAndJoinWorker(Runnable tap) throws InterruptedException {
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        tap.run();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && t.getName().startsWith("Thread-")) {
                t.join(60000);
                org.junit.Assert.assertFalse(t.getName() + " still runs", t.isAlive());
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
