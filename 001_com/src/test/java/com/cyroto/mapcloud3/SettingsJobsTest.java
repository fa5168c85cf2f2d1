/*
 * Tests the jobs reached from the main screen's settings: an update check against a local HTTP
 * server followed by the download service, the registration dialog, language and watermark choices
 * that survive a restart, number and gesture locks, and the trial timer of an unregistered app.
 * The checks and timer tasks run on their own threads, so the tests join those threads or poll for
 * dialogs before idling the main looper and reading what was posted. Results from activities
 * opened for a result are passed back by hand with receiveResult, in the order the screens were
 * opened. The static helpers find dialogs and started activities, draw gestures on the lock pad,
 * and read private fields through reflection.
 */
package com.cyroto.mapcloud3;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.register.RegisterManager_;
import com.cyroto.mapcloud3.ui.AppLockSettingActivity_;
import com.cyroto.mapcloud3.ui.AppNumberLockActivity_;
import com.cyroto.mapcloud3.ui.MainActivity_;
import com.cyroto.mapcloud3.ui.ProjectManagerActivity_;
import com.cyroto.mapcloud3.ui.ProjectionGestureLockActivity_;
import com.cyroto.mapcloud3.ui.ProjectionLockSettingActivity_;
import com.cyroto.mapcloud3.ui.SettingsActivity_;
import com.cyroto.mapcloud3.ui.SystemSettingActivity_;
import com.cyroto.mapcloud3.update.DownloadService;
import com.cyroto.mapcloud3.utils.SPUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update check, registration and the app lock, from the main screen's settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends AppScreens {

    /**
     * Brings up the project list first, so that the main screen exists, then opens settings from
     * the main screen's menu.
     */
    SettingsActivity_ settings() throws Exception {
        projectList();
        shadowOf(main).clickMenuItem(R.id.actionSettings);
        return AppTestSupport.open(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Polls up to 250 times, each time running the main looper and then sleeping 20 ms (about 5
     * seconds in all plus the idle time), for the latest dialog that is showing and is not before;
     * passing null accepts any showing dialog. If none appears, it throws an AssertionError.
     */
    static Dialog waitForDialog(Dialog before) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d != before && d.isShowing()) {
                return d;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no dialog");
    }

    /** Waits until the update checks that have started (each on its own thread) have posted their answers. */
    static void awaitUpdateChecks() throws InterruptedException {
        // Thread.getAllStackTraces lists only live threads, so a check that has already ended is
        // skipped; each UpdateChecker thread gets up to 60 seconds to finish.
        for (Thread check : Thread.getAllStackTraces().keySet()) {
            if (check.getName().equals("UpdateChecker")) {
                check.join(60000);
            }
        }
    }

    /**
     * The project list's class name, compared against the names that started() collects.
     */
    static final String PROJECTS = "com.cyroto.mapcloud3.ui.ProjectManagerActivity_";

    /** The activities started since the last call. */
    static java.util.List<String> started(android.app.Activity activity) {
        java.util.List<String> names = new java.util.ArrayList<>();
        // Reads until the queue returns null, so each call empties the queue and the next call
        // sees only activities started after it.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void updateCheckOffersTheNewVersionAndDownloadsIt() throws Exception {
        // Port 0 lets the system pick a free local port, and base is built from the port actually
        // bound.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        byte[] apk = "new MapCloud package".getBytes(StandardCharsets.UTF_8);
        // The answer offers version 99 with a message and a download URL that points back at this
        // same server.
        server.createContext("/ftp/mc3/mapcloud3.json", exchange -> {
            byte[] body = ("{\"url\":\"" + base + "/ftp/mc3/MapCloud3.apk\",\"versionCode\":99,"
                    + "\"updateMessage\":\"New maps\",\"isAutoInstall\":true}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/ftp/mc3/MapCloud3.apk", exchange -> {
            String accepted = exchange.getRequestHeaders().getFirst("Accept-Encoding");
            byte[] body = apk;
            if (accepted != null && accepted.contains("gzip")) { // as web servers do, it zips for a client that takes gzip
                java.io.ByteArrayOutputStream zipped = new java.io.ByteArrayOutputStream();
                // Closing the gzip stream writes its trailer before toByteArray reads the bytes;
                // without the close, the zipped body would be incomplete.
                try (java.util.zip.GZIPOutputStream gzip = new java.util.zip.GZIPOutputStream(zipped)) {
                    gzip.write(apk);
                }
                body = zipped.toByteArray();
                // With this header the client must unzip the body, and the file-length check later
                // compares the saved file with the unzipped APK length.
                exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            }
            // The length sent is that of the body actually written, zipped or not.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            SettingsActivity_ settings = settings();
            // Points the app's update URL preference at the local server before the check starts.
            SPUtils.put(settings, "UpdateServerUrl", base + "/ftp/mc3/mapcloud3.json");
            settings.findViewById(R.id.tcCheckUpdateSetting).performClick();
            // The progress dialog shown by the check is captured so that waitForDialog can skip it
            // and wait for the next one.
            Dialog progress = ShadowDialog.getLatestDialog();
            awaitUpdateChecks(); // the main screen's and this one
            Dialog offer = waitForDialog(progress);
            assertFalse("the check is over", progress.isShowing());
            assertEquals("New maps", shadowOf((android.app.AlertDialog) offer).getMessage().toString());
            // button1 is the dialog's positive button, which accepts the offer and starts the
            // download service.
            offer.findViewById(android.R.id.button1).performClick();
            ShadowLooper.idleMainLooper();

            Intent download = shadowOf(settings).getNextStartedService();
            assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
            Robolectric.buildIntentService(DownloadService.class, download).create().handleIntent().destroy(); // done, it stops as on a phone
            // The install activity is started from the application, and its data URI's path is the
            // saved APK file.
            Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            File file = new File(install.getData().getPath());
            assertEquals("MapCloud3.apk", file.getName());
            assertEquals(apk.length, file.length());
        } finally {
            // Stopping in finally frees the port even when an assert fails; 0 means no wait for
            // open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void registrationShowsTheRequestCodeAndRefusesACode() throws Exception {
        SettingsActivity_ settings = settings();
        settings.findViewById(R.id.txtRegister).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the same request code as the register manager, and it must not be
        // empty.
        String requestCode = ((TextView) dialog.findViewById(R.id.tvRequestCode)).getText().toString();
        assertEquals(RegisterManager_.getInstance_(settings).getRequestCode(), requestCode);
        assertFalse(requestCode.isEmpty());
        ((EditText) dialog.findViewById(R.id.etRegisterCode)).setText("0123-4567-89AB-CDEF");
        dialog.findViewById(R.id.mBtnRegister).performClick();
        assertFalse(RegisterManager_.getInstance_(settings).isRegister());
    }

    /** Chinese chosen first, then English: after each restart the screens speak the chosen language. */
    @Test
    public void englishAndNoWatermarkChosenInTheSystemSettingsAreKept() throws Exception {
        SettingsActivity_ settings = settings();
        settings.findViewById(R.id.tvSystemSetting).performClick();
        SystemSettingActivity_ system = AppTestSupport.open(shadowOf(settings).getNextStartedActivity());
        system.findViewById(R.id.tvSystemLanguage).performClick();
        ShadowLooper.idleMainLooper();
        // Item 1 of the language list is Chinese, as the labels read after the restart show.
        shadowOf(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(1);
        shadowOf(system).clickMenuItem(R.id.actionCommit);
        confirm(); // the restart the new language needs
        assertTrue(system.isFinishing());

        system = restartAndOpenSystemSettings();
        // After the restart, labels for the language, the coordinate display and the app lock read
        // in Chinese.
        assertEquals("中文", ((TextView) system.findViewById(R.id.tvSystemLanguage)).getText().toString());
        assertEquals("度", ((TextView) system.findViewById(R.id.tvCoordDisplay)).getText().toString());
        assertEquals("关", ((TextView) system.findViewById(R.id.isAppLocked)).getText().toString());
        assertTrue("new projects take the Chinese template",
                com.cyroto.mapcloud3.contants.ConstPath.getDefaultTemplate().endsWith("QuickProjectCh.ltml"));

        system.findViewById(R.id.tvSystemLanguage).performClick();
        ShadowLooper.idleMainLooper();
        // Item 2 of the language list is English.
        shadowOf(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(2);
        // The watermark switch starts checked and is turned off in the same commit as the language
        // change.
        android.widget.CompoundButton watermark = (android.widget.CompoundButton) system.findViewById(R.id.swiIsPrintWaterMark);
        assertTrue("photos are watermarked at first", watermark.isChecked());
        watermark.setChecked(false);
        shadowOf(system).clickMenuItem(R.id.actionCommit);
        confirm();
        assertTrue(system.isFinishing());

        system = restartAndOpenSystemSettings();
        assertFalse("the watermark stays off", ((android.widget.CompoundButton) system.findViewById(R.id.swiIsPrintWaterMark)).isChecked());
        assertEquals("English", ((TextView) system.findViewById(R.id.tvSystemLanguage)).getText().toString());
        assertEquals("Degrees", ((TextView) system.findViewById(R.id.tvCoordDisplay)).getText().toString());
        assertEquals("Off", ((TextView) system.findViewById(R.id.isAppLocked)).getText().toString());
        // The application's locale must also be English, not only the screen labels.
        MapCloudApplication_ app = (MapCloudApplication_) RuntimeEnvironment.getApplication();
        assertEquals("en", app.getLocale().getLanguage());
        assertTrue("new projects take the English template",
                com.cyroto.mapcloud3.contants.ConstPath.getDefaultTemplate().endsWith("QuickProjectEn.ltml"));
    }

    /** The app started again (it sets the stored language), its main screen, settings and system settings. */
    SystemSettingActivity_ restartAndOpenSystemSettings() throws Exception {
        MapCloudApplication_ app = (MapCloudApplication_) RuntimeEnvironment.getApplication();
        // Applies the stored language to the application, as a fresh start would.
        app.changeSystemLanguage(app); // as the app does when it starts
        // Drops the old main screen, made in the previous language, before settings() runs again.
        main = null;
        SettingsActivity_ settings = settings();
        settings.findViewById(R.id.tvSystemSetting).performClick();
        return AppTestSupport.open(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void appNumberLockIsSetTwiceAndAskedForAtTheNextStart() throws Exception {
        SettingsActivity_ settings = settings();
        settings.findViewById(R.id.tvSystemSetting).performClick();
        SystemSettingActivity_ system = AppTestSupport.open(shadowOf(settings).getNextStartedActivity());
        // The lock is set through three screens opened for a result: system settings, the lock
        // type choice, and the number pad.
        system.findViewById(R.id.isAppLocked).performClick();
        AppLockSettingActivity_ choice = AppTestSupport.open(shadowOf(system).getNextStartedActivityForResult().intent);
        choice.findViewById(R.id.numberLock).performClick();
        AppNumberLockActivity_ set = AppTestSupport.open(shadowOf(choice).getNextStartedActivityForResult().intent);
        EditText digits = (EditText) set.findViewById(R.id.passwordInputView);
        digits.setText("135790");
        // The first press keeps the entered digits and does not finish; a second press with the
        // same digits sets the lock and finishes the screen.
        set.findViewById(R.id.btnSetLock).performClick();
        assertFalse(set.isFinishing());
        digits.setText("135790");
        set.findViewById(R.id.btnSetLock).performClick();
        assertTrue("the lock is set", set.isFinishing());

        // A newly built main screen stands for the next start, and its first started activity,
        // opened for a result, must be the number lock.
        MainActivity_ next = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ShadowActivity.IntentForResult ask = shadowOf(next).getNextStartedActivityForResult();
        assertEquals(AppNumberLockActivity_.class.getName(), ask.intent.getComponent().getClassName());
        AppNumberLockActivity_ confirm = AppTestSupport.open(ask.intent);
        started(confirm); // what the earlier screens opened
        EditText code = (EditText) confirm.findViewById(R.id.passwordInputView);
        // A wrong code must start nothing; the right code must start the project list.
        code.setText("246802");
        confirm.findViewById(R.id.btnSetLock).performClick();
        assertFalse("a wrong code opens nothing", started(confirm).contains(PROJECTS));
        code.setText("135790");
        confirm.findViewById(R.id.btnSetLock).performClick();
        assertTrue("the projects open", started(confirm).contains(PROJECTS));
    }

    /** Draws a gesture across the pad's blocks (numbered 1 to 9 row by row). */
    static void draw(View pad, int... blocks) {
        // A cell is a third of the pad's shorter side; block b is centred at column (b - 1) % 3
        // and row (b - 1) / 3, plus half a cell. For a 300 by 300 pad the cell is 100, so block 6
        // is at (250, 150).
        float size = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < blocks.length; i++) {
            float x = ((blocks[i] - 1) % 3 + 0.5f) * size;
            float y = ((blocks[i] - 1) / 3 + 0.5f) * size;
            // The first block gives a DOWN and each later block a MOVE, one millisecond apart.
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            // The UP comes at the last block, so a single block gives a DOWN and an UP at the same
            // point, and an empty block list sends no events.
            if (i == blocks.length - 1) {
                pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    @Test
    public void projectGestureLockIsSetTwiceAndAskedForWhenTheProjectOpens() throws Exception {
        createProject("Locked");
        shadowOf(main).clickMenuItem(R.id.actionSettings);
        SettingsActivity_ settings = AppTestSupport.open(shadowOf(main).getNextStartedActivity());
        settings.findViewById(R.id.tvSystemSetting).performClick();
        SystemSettingActivity_ system = AppTestSupport.open(shadowOf(settings).getNextStartedActivity());
        system.findViewById(R.id.isProjectionLocked).performClick();
        ShadowActivity.IntentForResult toChoice = shadowOf(system).getNextStartedActivityForResult();
        ProjectionLockSettingActivity_ choice = AppTestSupport.open(toChoice.intent);
        choice.findViewById(R.id.gestureLock).performClick();
        ShadowActivity.IntentForResult toSet = shadowOf(choice).getNextStartedActivityForResult();
        ProjectionGestureLockActivity_ set = AppTestSupport.open(toSet.intent);
        View pad = set.findViewById(R.id.gestureLockViewGroup);
        // The first gesture is entered with the button; the second, different one is refused, and
        // the third, matching the first, finishes the screen without a button press.
        draw(pad, 1, 2, 3, 6, 9);
        set.findViewById(R.id.btnSetLock).performClick();
        draw(pad, 1, 4, 7, 8, 9);
        assertFalse("another gesture sets nothing", set.isFinishing());
        draw(pad, 1, 2, 3, 6, 9);
        assertTrue("the lock is set", set.isFinishing());
        // The results are passed back in order, from the gesture screen to the choice screen and
        // then to system settings, after which the label must read the lock-open string.
        shadowOf(choice).receiveResult(toSet.intent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        shadowOf(system).receiveResult(toChoice.intent, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        assertEquals(system.getString(R.string.lock_open), ((TextView) system.findViewById(R.id.isProjectionLocked)).getText().toString());

        // Creating Other closes Locked, so opening Locked from the list must first ask for its
        // gesture.
        createProject("Other");
        ProjectManagerActivity_ list = projectList();
        ListView rows = (ListView) list.findViewById(R.id.listViewHistoryProject);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (((com.cyroto.mapcloud3.project.Project) rows.getAdapter().getItem(i)).getFullPath().endsWith("Locked.sxwu")) {
                shadowOf(rows).performItemClick(i);
            }
        }
        ShadowActivity.IntentForResult ask = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(ProjectionGestureLockActivity_.class.getName(), ask.intent.getComponent().getClassName());
        ProjectionGestureLockActivity_ unlock = AppTestSupport.open(ask.intent);
        pad = unlock.findViewById(R.id.gestureLockViewGroup);
        draw(pad, 1, 4, 7, 8, 9);
        assertFalse("a wrong gesture opens nothing", unlock.isFinishing());
        draw(pad, 1, 2, 3, 6, 9);
        assertTrue(unlock.isFinishing());
        shadowOf(list).receiveResult(ask.intent, shadowOf(unlock).getResultCode(), shadowOf(unlock).getResultIntent());
        confirm(); // Other is closed
        assertTrue(projects().getCurrentProject().getFullPath().endsWith("Locked.sxwu"));
    }

    /**
     * Reads a field declared on exactly the given class (an inherited one is not found) through
     * reflection, opening access to private fields; owner can be null for a static field, and a
     * wrong name throws NoSuchFieldException.
     */
    static Object field(Class<?> type, Object owner, String name) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void unregisteredAppRemindsEveryFifteenMinutesThenEndsTheTrial() throws Exception {
        projectList();
        awaitUpdateChecks(); // the main screen's check, whose answer is a toast too
        MapCloudApplication app = (MapCloudApplication) RuntimeEnvironment.getApplication();
        // Reaches into the application's private timer, then the JDK Timer's task queue; in that
        // queue's array the heap starts at index 1, so [1] is the task that is due next.
        java.util.Timer timer = (java.util.Timer) field(MapCloudApplication.class, app, "tmRegister");
        java.util.TimerTask check = ((java.util.TimerTask[]) field(Class.forName("java.util.TaskQueue"),
                field(java.util.Timer.class, timer, "queue"), "queue"))[1];
        long fifteenMinutes = java.util.concurrent.TimeUnit.MINUTES.toMillis(15);
        // The JDK Timer stores a negative period for fixed-delay tasks and a positive one for
        // fixed-rate tasks, so the absolute value covers both.
        assertEquals("every 15 minutes", fifteenMinutes, Math.abs((long) field(java.util.TimerTask.class, check, "period")));
        long first = (long) field(java.util.TimerTask.class, check, "nextExecutionTime") - System.currentTimeMillis();
        // The first run must fall within the last minute before 15 minutes from now, which allows
        // for the time the test has taken since the timer was scheduled.
        assertTrue("first after 15 minutes: " + first, first > fifteenMinutes - 60000 && first <= fifteenMinutes);
        java.lang.reflect.Field count = MapCloudApplication.class.getDeclaredField("count");
        count.setAccessible(true);
        count.setInt(null, 1); // a new process counts from the start

        Thread timerThread = new Thread(check); // the timer's thread, at 15 minutes
        // The task's run() executes on a plain thread that is joined at once, and its posted toast
        // appears once the main looper idles; the toast must report 15 minutes.
        timerThread.start();
        timerThread.join();
        ShadowLooper.idleMainLooper();
        assertEquals(String.format(app.getString(R.string.register_have_some_min), 15), ShadowToast.getTextOfLatestToast());
        // The second run ends the trial, and its dialog is awaited because the run posts it from
        // another thread.
        timerThread = new Thread(check); // at 30 minutes
        timerThread.start();
        timerThread.join();
        Dialog over = waitForDialog(null);
        assertEquals(app.getString(R.string.register_user_over),
                ((TextView) over.findViewById(android.R.id.message)).getText().toString());
        assertFalse(RegisterManager_.getInstance_(app).isRegister());
        // Pressing the dialog's positive button must kill the app's process, as ShadowProcess
        // records.
        over.findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue("the app ends", ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
