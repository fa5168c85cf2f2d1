/*
 * Base for tests that drive the app's real activities under Robolectric, with the device set up
 * before each test and the app's singletons and bus reset after it. The main screen is built on
 * the first projectList call and kept in main; later calls reach the list through its menu.
 * listRequest keeps the intent the list was opened with, so backToMain can hand the list's result
 * to main, since results are passed on by hand here. createProject chains these steps through the
 * new-project form, and confirm and position help with dialogs and list rows.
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
 * The GIS app run through its own screens: the main screen, the project list and a new project.
 */
public abstract class AppScreens {

    /**
     * Folder typed into the new-project form, under the emulated shared storage.
     */
    File surveys;
    MainActivity_ main;

    @Before
    public void start() throws Exception {
        AppTestSupport.device();
        surveys = new File(android.os.Environment.getExternalStorageDirectory(), "surveys");
    }

    @After
    public void end() throws Exception {
        AppTestSupport.endApp();
    }

    /**
     * The project manager is looked up through the application on each call, so it reflects the
     * project the screens last opened.
     */
    static ProjectManager projects() {
        return MapCloudApplication_.getCurrentProjectManager();
    }

    /**
     * Set by each projectList call; backToMain needs its intent to deliver the list's result to
     * main.
     */
    ShadowActivity.IntentForResult listRequest;

    /** The project list: the main screen opens it first, later its menu does. */
    ProjectManagerActivity_ projectList() throws Exception {
        // main stays set for the rest of the test, so later calls reuse the same main screen
        // rather than building another.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        } else {
            shadowOf(main).clickMenuItem(R.id.actionProjectManager);
        }
        // In both branches the list is the next activity main started for a result, built here
        // from that intent.
        listRequest = shadowOf(main).getNextStartedActivityForResult();
        return AppTestSupport.open(listRequest.intent);
    }

    /** New project from the project list: name and folder typed, the default template and system. */
    ProjectManagerActivity_ createProject(String name) throws Exception {
        ProjectManagerActivity_ list = projectList();
        shadowOf(list).clickMenuItem(R.id.actionNewProject);
        // The confirmation is only answered when a project is open, because only then does the app
        // ask to close it before showing the form.
        if (projects().getCurrentProject() != null) {
            confirm(); // the open project is closed first
        }
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        NewProjectActivity_ form = AppTestSupport.open(request.intent);
        EditText nameField = (EditText) form.findViewById(R.id.edtProjectName);
        nameField.setText(""); // no name: OK marks the field, saying why, and keeps the form open
        shadowOf(form).clickMenuItem(R.id.actionCommit);
        assertEquals(form.getString(R.string.validation_empty_string_not_allowed), String.valueOf(nameField.getError()));
        nameField.setText(name); // the mark goes once a name is typed
        assertEquals(null, nameField.getError());
        ((TextView) form.findViewById(R.id.txtProjectPath)).setText(surveys.getPath());
        shadowOf(form).clickMenuItem(R.id.actionCommit);
        // Waiting until the form finishes makes sure its result code and intent are set before
        // they are passed to the list.
        AppTestSupport.waitForFinish(form);
        // Robolectric does not deliver activity results by itself, so the list is handed the
        // form's result here.
        shadowOf(list).receiveResult(request.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        backToMain(list);
        return list;
    }

    void backToMain(Activity list) {
        // Running the queued main-thread work lets the list finish itself after taking the new
        // project.
        shadowOf(Looper.getMainLooper()).idle();
        // A list that is still open has no result for main, so nothing is passed back in that
        // case.
        if (list.isFinishing()) {
            shadowOf(main).receiveResult(listRequest.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        }
    }

    static void confirm() {
        // Idling first lets the dialog appear; button1 is the dialog's positive button, and idling
        // again runs whatever the click posted.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the index of the first adapter item whose string form equals text, e.g. items A, B
     * and text B give 1; with no match it fails and lists every item, so the report shows what the
     * list held.
     */
    static int position(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                return i;
            }
        }
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            items.append(list.getAdapter().getItem(i)).append(' ');
        }
        throw new AssertionError(text + " not in the list: " + items);
    }

}
