/*
 * Tests the start screens and the project jobs through the app's activities: the splash screen's
 * about dialog, update check and delayed enter button; a new project and its template layers; the
 * project list's swipe delete; opening a project from its folder; and reopening a closed project.
 * It extends AppScreens, whose main screen, surveys folder and helpers (createProject,
 * projectList, projects, confirm, position) the tests share. Results between activities are handed
 * back by hand with receiveResult, and confirm() answers the prompts that the jobs raise.
 */
package com.cyroto.mapcloud3;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.ui.MainActivity_;
import com.cyroto.mapcloud3.ui.NewProjectActivity_;
import com.cyroto.mapcloud3.ui.ProjectManagerActivity_;
import com.cyroto.mapcloud3.ui.SelectProjectDirectoryActivity_;
import com.cyroto.mapcloud3.ui.SplashActivity_;
import com.cyroto.mapcloud3.workspace.LayerEditorHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start and the project jobs, through the app's own screens.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectJobsTest extends AppScreens {

    @Test
    public void splashEntersTheMainScreenWhichOpensTheProjectList() throws Exception {
        // setup() runs the splash activity through create, start and resume, so its menu and views
        // are ready.
        Activity splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        shadowOf(splash).clickMenuItem(R.id.actionAbout);
        android.app.Dialog about = ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.app_name), ((TextView) about.findViewById(R.id.alertTitle)).getText().toString());
        // The about text is the version label string followed directly by "3.0".
        assertEquals(splash.getString(R.string.current_version_code) + "3.0",
                ((TextView) about.findViewById(android.R.id.message)).getText().toString());
        about.dismiss();
        shadowOf(splash).clickMenuItem(R.id.actionUpdate);
        // Joins the update checker threads so that their answers are posted before the looper
        // idles and the latest toast is read.
        SettingsJobsTest.awaitUpdateChecks();
        ShadowLooper.idleMainLooper();
        assertEquals("the update server on this machine is not there", splash.getString(R.string.update_connection_error),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        View enter = splash.findViewById(R.id.btnEnter);
        // The enter button is hidden at first; advancing the main looper's clock by 6 seconds must
        // be enough to show it.
        assertFalse(enter.getVisibility() == View.VISIBLE);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(enter.getVisibility() == View.VISIBLE);
        enter.performClick();
        // The started intent is turned into a real activity, which must be the main screen;
        // entering also finishes the splash.
        Activity mainScreen = AppTestSupport.open(shadowOf(splash).getNextStartedActivity());
        assertTrue(mainScreen instanceof MainActivity_);
        assertTrue(splash.isFinishing());
        // The main screen opens the project list at once.
        assertEquals(ProjectManagerActivity_.class.getName(),
                shadowOf(mainScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void createdProjectOpensOnTheMapWithTheTemplateLayers() throws Exception {
        createProject("Road");
        // A project named Road lives in surveys/Road with a .sxwu file of the same name.
        assertEquals(new File(surveys, "Road/Road.sxwu").getPath(), projects().getCurrentProject().getFullPath());
        View map = main.findViewById(R.id.androidGisMapView);
        com.cyroto.mapcloud3.ui.mapview.MapViewManager view = com.cyroto.mapcloud3.ui.mapview.MapViewManager_.getInstance_(main);
        // Two screen points at half height, one on the left edge and one on the right, are read
        // back as positions; the distance between their east and north values is the map's width
        // on the ground, for example 50 for a 50-metre view, which passes.
        com.cyroto.gnssserver.gnss.data.GnssInfo left = view.getGnssInfoFromScreen(new int[]{0, map.getHeight() / 2}),
                right = view.getGnssInfoFromScreen(new int[]{map.getWidth(), map.getHeight() / 2});
        double across = Math.hypot(right.east - left.east, right.north - left.north);
        assertTrue("the new project's map is some metres across, not " + across, across > 10 && across < 100);
        // Data source 0 of the new workspace must hold the template's three layers.
        assertEquals("the template's point, line and polygon layers", 3,
                projects().getCurrentWorkSpace().getDataSource(0).getLayerCount());
        assertTrue(new File(surveys, "Road/projectConfig.xml").isFile());
        assertTrue(new File(surveys, "Road/Media/Photos").isDirectory());
    }

    @Test
    public void projectListShowsRecentProjectsAndSwipeDeletesOne() throws Exception {
        createProject("Road");
        createProject("River");
        ProjectManagerActivity_ list = projectList();
        ListView rows = (ListView) list.findViewById(R.id.listViewHistoryProject);
        assertEquals(2, rows.getAdapter().getCount());
        // Lets the list lay out its rows, since getChildAt and the row's position need laid-out
        // children.
        ShadowLooper.idleMainLooper();
        View row = rows.getChildAt(1);
        // The swipe runs along the middle of row 1, from 10 pixels inside the right edge, 100
        // pixels left on the move and 200 pixels left on the lift, with events 50 ms apart.
        float y = row.getTop() + row.getHeight() / 2f;
        float right = rows.getWidth() - 10;
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, right - 100, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, right - 200, y, 0));
        // Advances the clock 100 ms so that work posted after the swipe runs before the row's menu
        // is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // After the swipe, the row's second child holds its menu, and the first button in it is
        // clicked; the final folder check expects row 1 to be Road.
        View menu = ((android.view.ViewGroup) rows.getChildAt(1)).getChildAt(1);
        ((android.view.ViewGroup) menu).getChildAt(0).performClick();
        confirm();
        assertEquals(1, rows.getAdapter().getCount());
        assertFalse("the project's folder is deleted", new File(surveys, "Road").exists());
    }

    @Test
    public void openProjectFromItsFolderClosesTheOpenOne() throws Exception {
        createProject("Road");
        createProject("River");
        ProjectManagerActivity_ list = projectList();
        shadowOf(list).clickMenuItem(R.id.actionOpenProject);
        // The request intent is kept so that the picker's result can be handed back to the list
        // later.
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        SelectProjectDirectoryActivity_ folders = AppTestSupport.open(request.intent);
        ListView files = (ListView) folders.findViewById(R.id.listViewProjectDirectory);
        // Walks from the surveys folder into Road and picks Road.sxwu; picking the file finishes
        // the picker.
        shadowOf(files).performItemClick(position(files, "surveys"));
        shadowOf(files).performItemClick(position(files, "Road"));
        shadowOf(files).performItemClick(position(files, "Road.sxwu"));
        assertTrue(folders.isFinishing());
        // Robolectric does not pass results between these activities by itself, so the picker's
        // result code and intent are given to the list here.
        shadowOf(list).receiveResult(request.intent, shadowOf(folders).getResultCode(), shadowOf(folders).getResultIntent());
        // Answers the prompt about the open project, which is River, before Road is opened.
        confirm();
        assertEquals(new File(surveys, "Road/Road.sxwu").getPath(), projects().getCurrentProject().getFullPath());
    }

    @Test
    public void closedProjectReopensFromTheListWithItsLayers() throws Exception {
        createProject("River");
        // Adds a point layer to River; after River is closed and reopened, its data source must
        // have the three template layers plus Wells.
        LayerEditorHelper.createLayer("Wells", com.cyroto.gis.GeometryType.POINT, false);
        createProject("Road");
        assertEquals("River was closed", new File(surveys, "Road/Road.sxwu").getPath(),
                projects().getCurrentProject().getFullPath());
        ProjectManagerActivity_ list = projectList();
        ListView rows = (ListView) list.findViewById(R.id.listViewHistoryProject);
        // Clicks the row whose project path ends with River.sxwu; the loop does not stop early, so
        // a second matching row would be clicked too.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (((com.cyroto.mapcloud3.project.Project) rows.getAdapter().getItem(i)).getFullPath().endsWith("River.sxwu")) {
                shadowOf(rows).performItemClick(i);
            }
        }
        confirm();
        assertTrue(projects().getCurrentProject().getFullPath().endsWith("River.sxwu"));
        assertEquals(4, projects().getCurrentWorkSpace().getDataSource(0).getLayerCount());
        assertTrue(projects().getCurrentWorkSpace().getDataSource(0).getLayer("Wells") != null);
    }
}
